package co.lorratix.app.shared.features.messages.data.data_source;

import android.database.Cursor;
import android.os.Bundle;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import co.lorratix.app.features.contacts.domain.model.RemoteContact;
import co.lorratix.app.features.contacts.domain.model.ResolvedRemoteContact;
import co.lorratix.app.features.contacts.domain.model.SystemContact;
import co.lorratix.app.features.messages.domain.model.Message;
import co.lorratix.app.features.messages.domain.model.MessageWithSender;
import co.lorratix.app.features.messages.domain.model.Notification;
import co.lorratix.app.features.messages.domain.model.NotificationType;
import co.lorratix.app.features.messages.domain.model.NotificationWithRelation;
import co.lorratix.app.features.messages.domain.model.Summarizable;
import co.lorratix.app.features.messages.domain.model.converter.SetJsonConverter;
import co.lorratix.app.shared.features.messages.domain.model.AppEvent;
import co.lorratix.app.shared.features.messages.domain.model.NotificationIdTypePair;
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithMessagesAndSenders;
import co.lorratix.app.shared.features.messages.domain.model.NotificationWithSender;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class InputsDao_Impl implements InputsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  private final EntityInsertionAdapter<SystemContact> __insertionAdapterOfSystemContact;

  private final SetJsonConverter __setJsonConverter = new SetJsonConverter();

  private final EntityInsertionAdapter<AppEvent> __insertionAdapterOfAppEvent;

  private final AppEvent.TypeConverters __typeConverters = new AppEvent.TypeConverters();

  private final EntityInsertionAdapter<Notification> __insertionAdapterOfNotification;

  private final Notification.TypeConverters __typeConverters_1 = new Notification.TypeConverters();

  private final EntityInsertionAdapter<RemoteContact> __insertionAdapterOfRemoteContact;

  private final EntityDeletionOrUpdateAdapter<Notification> __deletionAdapterOfNotification;

  private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Notification> __updateAdapterOfNotification;

  private final EntityDeletionOrUpdateAdapter<RemoteContact> __updateAdapterOfRemoteContact;

  private final SharedSQLiteStatement __preparedStmtOfMarkMessagesAsRead;

  private final SharedSQLiteStatement __preparedStmtOfMarkFlagsNotificationsAsRead;

  private final SharedSQLiteStatement __preparedStmtOfMarkNotificationsAsPublished;

  private final SharedSQLiteStatement __preparedStmtOfMarkUnreadThreadNotificationsAsPublished;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemoteContactName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotifications;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRemoteContacts;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSystemContactReferences;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAppEvents;

  public InputsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `Message` (`notificationId`,`remoteContactId`,`timestamp`,`body`,`isRead`,`synopsis`,`derivedIntent`,`link`,`linkType`,`messageId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Message entity) {
        statement.bindLong(1, entity.getNotificationId());
        statement.bindLong(2, entity.getRemoteContactId());
        statement.bindLong(3, entity.getTimestamp());
        if (entity.getBody() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBody());
        }
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getSynopsis() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSynopsis());
        }
        if (entity.getDerivedIntent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDerivedIntent());
        }
        if (entity.getLink() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLink());
        }
        if (entity.getLinkType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, __LinkType_enumToString(entity.getLinkType()));
        }
        if (entity.getMessageId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getMessageId());
        }
      }
    };
    this.__insertionAdapterOfSystemContact = new EntityInsertionAdapter<SystemContact>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `SystemContact` (`systemContactId`,`androidContactId`,`typeLabels`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SystemContact entity) {
        if (entity.getSystemContactId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getSystemContactId());
        }
        if (entity.getAndroidContactId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAndroidContactId());
        }
        final String _tmp = __setJsonConverter.fromSet(entity.getTypeLabels());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfAppEvent = new EntityInsertionAdapter<AppEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `AppEvent` (`id`,`type`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppEvent entity) {
        if (entity.getAppEventId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getAppEventId());
        }
        final String _tmp = __typeConverters.fromAppEventType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getCreatedAt());
      }
    };
    this.__insertionAdapterOfNotification = new EntityInsertionAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Notification` (`notificationId`,`key`,`remoteContactId`,`packageName`,`profileId`,`resourceId`,`tag`,`state`,`type`,`isGrouped`,`isGroupChat`,`title`,`bigTitle`,`text`,`longText`,`flagsMessageType`,`flagsMessagePayload`,`groupId`,`isFromOwner`,`timestamp`,`lastUpdatedAt`,`hasCorrectChannel`,`isPublished`,`synopsis`,`derivedIntent`,`link`,`linkType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Notification entity) {
        if (entity.getNotificationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getNotificationId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKey());
        }
        if (entity.getRemoteContactId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRemoteContactId());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPackageName());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProfileId());
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getResourceId());
        }
        if (entity.getTag() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTag());
        }
        statement.bindLong(8, entity.getState());
        final String _tmp = __typeConverters_1.fromNotificationType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final int _tmp_1 = entity.isGrouped() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isGroupChat() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        if (entity.getTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTitle());
        }
        if (entity.getBigTitle() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBigTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getText());
        }
        if (entity.getLongText() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLongText());
        }
        if (entity.getFlagsMessageType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getFlagsMessageType());
        }
        if (entity.getFlagsMessagePayload() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFlagsMessagePayload());
        }
        if (entity.getFlagsMessageThreadId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getFlagsMessageThreadId());
        }
        final int _tmp_3 = entity.isFromOwner() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        if (entity.getTimestamp() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getTimestamp());
        }
        statement.bindLong(21, entity.getLastUpdatedAt());
        final int _tmp_4 = entity.getHasCorrectChannel() ? 1 : 0;
        statement.bindLong(22, _tmp_4);
        final Integer _tmp_5 = entity.isPublished() == null ? null : (entity.isPublished() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_5);
        }
        if (entity.getSynopsis() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getSynopsis());
        }
        if (entity.getDerivedIntent() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDerivedIntent());
        }
        if (entity.getLink() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLink());
        }
        if (entity.getLinkType() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, __LinkType_enumToString(entity.getLinkType()));
        }
      }
    };
    this.__insertionAdapterOfRemoteContact = new EntityInsertionAdapter<RemoteContact>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `RemoteContact` (`remoteContactId`,`systemContactId`,`name`,`packageName`,`uniqueId`,`profileId`,`status`,`typeLabels`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RemoteContact entity) {
        if (entity.getRemoteContactId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getRemoteContactId());
        }
        statement.bindLong(2, entity.getSystemContactId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPackageName());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueId());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProfileId());
        }
        statement.bindLong(7, entity.getStatus());
        final String _tmp = __setJsonConverter.fromSet(entity.getTypeLabels());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
      }
    };
    this.__deletionAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Notification` WHERE `notificationId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Notification entity) {
        if (entity.getNotificationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getNotificationId());
        }
      }
    };
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Message` WHERE `messageId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Message entity) {
        if (entity.getMessageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getMessageId());
        }
      }
    };
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `Message` SET `notificationId` = ?,`remoteContactId` = ?,`timestamp` = ?,`body` = ?,`isRead` = ?,`synopsis` = ?,`derivedIntent` = ?,`link` = ?,`linkType` = ?,`messageId` = ? WHERE `messageId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Message entity) {
        statement.bindLong(1, entity.getNotificationId());
        statement.bindLong(2, entity.getRemoteContactId());
        statement.bindLong(3, entity.getTimestamp());
        if (entity.getBody() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBody());
        }
        final int _tmp = entity.isRead() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getSynopsis() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSynopsis());
        }
        if (entity.getDerivedIntent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDerivedIntent());
        }
        if (entity.getLink() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLink());
        }
        if (entity.getLinkType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, __LinkType_enumToString(entity.getLinkType()));
        }
        if (entity.getMessageId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getMessageId());
        }
        if (entity.getMessageId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getMessageId());
        }
      }
    };
    this.__updateAdapterOfNotification = new EntityDeletionOrUpdateAdapter<Notification>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `Notification` SET `notificationId` = ?,`key` = ?,`remoteContactId` = ?,`packageName` = ?,`profileId` = ?,`resourceId` = ?,`tag` = ?,`state` = ?,`type` = ?,`isGrouped` = ?,`isGroupChat` = ?,`title` = ?,`bigTitle` = ?,`text` = ?,`longText` = ?,`flagsMessageType` = ?,`flagsMessagePayload` = ?,`groupId` = ?,`isFromOwner` = ?,`timestamp` = ?,`lastUpdatedAt` = ?,`hasCorrectChannel` = ?,`isPublished` = ?,`synopsis` = ?,`derivedIntent` = ?,`link` = ?,`linkType` = ? WHERE `notificationId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Notification entity) {
        if (entity.getNotificationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getNotificationId());
        }
        if (entity.getKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKey());
        }
        if (entity.getRemoteContactId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getRemoteContactId());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPackageName());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProfileId());
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getResourceId());
        }
        if (entity.getTag() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTag());
        }
        statement.bindLong(8, entity.getState());
        final String _tmp = __typeConverters_1.fromNotificationType(entity.getType());
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final int _tmp_1 = entity.isGrouped() ? 1 : 0;
        statement.bindLong(10, _tmp_1);
        final int _tmp_2 = entity.isGroupChat() ? 1 : 0;
        statement.bindLong(11, _tmp_2);
        if (entity.getTitle() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getTitle());
        }
        if (entity.getBigTitle() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getBigTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getText());
        }
        if (entity.getLongText() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getLongText());
        }
        if (entity.getFlagsMessageType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getFlagsMessageType());
        }
        if (entity.getFlagsMessagePayload() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getFlagsMessagePayload());
        }
        if (entity.getFlagsMessageThreadId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getFlagsMessageThreadId());
        }
        final int _tmp_3 = entity.isFromOwner() ? 1 : 0;
        statement.bindLong(19, _tmp_3);
        if (entity.getTimestamp() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getTimestamp());
        }
        statement.bindLong(21, entity.getLastUpdatedAt());
        final int _tmp_4 = entity.getHasCorrectChannel() ? 1 : 0;
        statement.bindLong(22, _tmp_4);
        final Integer _tmp_5 = entity.isPublished() == null ? null : (entity.isPublished() ? 1 : 0);
        if (_tmp_5 == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, _tmp_5);
        }
        if (entity.getSynopsis() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getSynopsis());
        }
        if (entity.getDerivedIntent() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getDerivedIntent());
        }
        if (entity.getLink() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getLink());
        }
        if (entity.getLinkType() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, __LinkType_enumToString(entity.getLinkType()));
        }
        if (entity.getNotificationId() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getNotificationId());
        }
      }
    };
    this.__updateAdapterOfRemoteContact = new EntityDeletionOrUpdateAdapter<RemoteContact>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `RemoteContact` SET `remoteContactId` = ?,`systemContactId` = ?,`name` = ?,`packageName` = ?,`uniqueId` = ?,`profileId` = ?,`status` = ?,`typeLabels` = ? WHERE `remoteContactId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RemoteContact entity) {
        if (entity.getRemoteContactId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getRemoteContactId());
        }
        statement.bindLong(2, entity.getSystemContactId());
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getPackageName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPackageName());
        }
        if (entity.getUniqueId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUniqueId());
        }
        if (entity.getProfileId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getProfileId());
        }
        statement.bindLong(7, entity.getStatus());
        final String _tmp = __setJsonConverter.fromSet(entity.getTypeLabels());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (entity.getRemoteContactId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getRemoteContactId());
        }
      }
    };
    this.__preparedStmtOfMarkMessagesAsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE UnreadMessages SET isRead = ? WHERE notificationId = ? AND messageId IN(SELECT messageId FROM UnreadMessages WHERE notificationId = ? LIMIT -1)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFlagsNotificationsAsRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Notification SET state = ? WHERE type = 'FLAG' AND groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNotificationsAsPublished = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Notification SET state = ? WHERE notificationId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUnreadThreadNotificationsAsPublished = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE Notification SET state = ? WHERE state = 0 AND groupId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemoteContactName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE RemoteContact SET name = ? WHERE uniqueId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNotifications = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Notification";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Message";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRemoteContacts = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM RemoteContact";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSystemContactReferences = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SystemContact";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAppEvents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AppEvent";
        return _query;
      }
    };
  }

  @Override
  public Object insertMessage(final Message messages,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMessage.insertAndReturnId(messages);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMessages(final List<Message> messages,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfMessage.insertAndReturnIdsList(messages);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSystemContact(final SystemContact systemContact,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfSystemContact.insertAndReturnId(systemContact);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAppEvent(final AppEvent appEvent,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfAppEvent.insertAndReturnId(appEvent);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertNotification(final Notification notification,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfNotification.insertAndReturnId(notification);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertRemoteContact(final RemoteContact remoteContact,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRemoteContact.insertAndReturnId(remoteContact);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void deleteNotification(final Notification notification) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotification.handle(notification);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessage(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateMessage(final Message message, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfMessage.handle(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNotification(final Notification notification,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfNotification.handle(notification);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateNotifications(final List<Notification> notifications,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfNotification.handleMultiple(notifications);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void updateContact(final RemoteContact remoteContact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRemoteContact.handle(remoteContact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertMessagesWithSender(final List<MessageWithSender> messagesWithSender,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InputsDao.super.insertMessagesWithSender(messagesWithSender, __cont), $completion);
  }

  @Override
  public Object insertMessageWithSender(final MessageWithSender messageWithRelation,
      final Continuation<? super MessageWithSender> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InputsDao.super.insertMessageWithSender(messageWithRelation, __cont), $completion);
  }

  @Override
  public Object findOrCreateSystemContact(final SystemContact systemContact,
      final Continuation<? super Long> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InputsDao.super.findOrCreateSystemContact(systemContact, __cont), $completion);
  }

  @Override
  public Object insertNotification(final NotificationWithRelation notificationWithRelation,
      final Continuation<? super Long> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InputsDao.super.insertNotification(notificationWithRelation, __cont), $completion);
  }

  @Override
  public Object insertNotification(final NotificationWithSender notificationWithSender,
      final Continuation<? super Long> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InputsDao.super.insertNotification(notificationWithSender, __cont), $completion);
  }

  @Override
  public Object insertNotification(
      final NotificationWithMessagesAndSenders notificationWithMessagesAndSenders,
      final Continuation<? super Long> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InputsDao.super.insertNotification(notificationWithMessagesAndSenders, __cont), $completion);
  }

  @Override
  public Object createOrUpdateRemoteContact(final RemoteContact remoteContact,
      final Continuation<? super Long> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InputsDao.super.createOrUpdateRemoteContact(remoteContact, __cont), $completion);
  }

  @Override
  public void markMessagesAsRead(final long notificationId, final Boolean isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkMessagesAsRead.acquire();
    int _argIndex = 1;
    final Integer _tmp = isRead == null ? null : (isRead ? 1 : 0);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, notificationId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, notificationId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkMessagesAsRead.release(_stmt);
    }
  }

  @Override
  public void markFlagsNotificationsAsRead(final long threadId, final int readState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFlagsNotificationsAsRead.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, readState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, threadId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkFlagsNotificationsAsRead.release(_stmt);
    }
  }

  @Override
  public void markNotificationsAsPublished(final long notificationId, final int newState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotificationsAsPublished.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, notificationId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkNotificationsAsPublished.release(_stmt);
    }
  }

  @Override
  public void markUnreadThreadNotificationsAsPublished(final long threadId, final int newState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUnreadThreadNotificationsAsPublished.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, newState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, threadId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkUnreadThreadNotificationsAsPublished.release(_stmt);
    }
  }

  @Override
  public void updateRemoteContactName(final String identifier, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemoteContactName.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (identifier == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, identifier);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRemoteContactName.release(_stmt);
    }
  }

  @Override
  public void deleteAllNotifications() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotifications.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllNotifications.release(_stmt);
    }
  }

  @Override
  public void deleteAllMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMessages.release(_stmt);
    }
  }

  @Override
  public void deleteAllRemoteContacts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRemoteContacts.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRemoteContacts.release(_stmt);
    }
  }

  @Override
  public void deleteAllSystemContactReferences() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSystemContactReferences.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllSystemContactReferences.release(_stmt);
    }
  }

  @Override
  public void deleteAllAppEvents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAppEvents.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllAppEvents.release(_stmt);
    }
  }

  @Override
  public Flow<NotificationWithSender> getNotificationWithSender(final long notificationId) {
    final String _sql = "SELECT * FROM Notification WHERE notificationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"SystemContact", "RemoteContact",
        "Notification"}, new Callable<NotificationWithSender>() {
      @Override
      @NonNull
      public NotificationWithSender call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
            final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
            final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
            final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
            final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
            final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final LongSparseArray<ResolvedRemoteContact> _collectionResolvedRemoteContact = new LongSparseArray<ResolvedRemoteContact>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              if (_tmpKey != null) {
                _collectionResolvedRemoteContact.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipRemoteContactAscoLorratixAppFeaturesContactsDomainModelResolvedRemoteContact(_collectionResolvedRemoteContact);
            final NotificationWithSender _result;
            if (_cursor.moveToFirst()) {
              final Notification _tmpNotification;
              final Long _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              }
              final Long _tmpRemoteContactId;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpRemoteContactId = null;
              } else {
                _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              final String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null;
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              final boolean _tmpIsGrouped;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
              _tmpIsGrouped = _tmp_1 != 0;
              final boolean _tmpIsGroupChat;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
              _tmpIsGroupChat = _tmp_2 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBigTitle;
              if (_cursor.isNull(_cursorIndexOfBigTitle)) {
                _tmpBigTitle = null;
              } else {
                _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpLongText;
              if (_cursor.isNull(_cursorIndexOfLongText)) {
                _tmpLongText = null;
              } else {
                _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
              }
              final String _tmpFlagsMessageType;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
                _tmpFlagsMessageType = null;
              } else {
                _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
              }
              final String _tmpFlagsMessagePayload;
              if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
                _tmpFlagsMessagePayload = null;
              } else {
                _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
              }
              final Long _tmpFlagsMessageThreadId;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
                _tmpFlagsMessageThreadId = null;
              } else {
                _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
              }
              final boolean _tmpIsFromOwner;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
              _tmpIsFromOwner = _tmp_3 != 0;
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final long _tmpLastUpdatedAt;
              _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              final boolean _tmpHasCorrectChannel;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
              _tmpHasCorrectChannel = _tmp_4 != 0;
              final Boolean _tmpIsPublished;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsPublished)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
              }
              _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpSynopsis;
              if (_cursor.isNull(_cursorIndexOfSynopsis)) {
                _tmpSynopsis = null;
              } else {
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
              }
              final String _tmpDerivedIntent;
              if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
                _tmpDerivedIntent = null;
              } else {
                _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
              }
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              final Summarizable.LinkType _tmpLinkType;
              if (_cursor.isNull(_cursorIndexOfLinkType)) {
                _tmpLinkType = null;
              } else {
                _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
              }
              _tmpNotification = new Notification(_tmpNotificationId,_tmpKey_1,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
              final ResolvedRemoteContact _tmpResolvedRemoteContact;
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              if (_tmpKey_2 != null) {
                _tmpResolvedRemoteContact = _collectionResolvedRemoteContact.get(_tmpKey_2);
              } else {
                _tmpResolvedRemoteContact = null;
              }
              _result = new NotificationWithSender(_tmpNotification,_tmpResolvedRemoteContact);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public NotificationWithSender getNotificationWithSenderSync(final long notificationId) {
    final String _sql = "SELECT * FROM Notification WHERE notificationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
        final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
        final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
        final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
        final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
        final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
        final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
        final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
        final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
        final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
        final LongSparseArray<ResolvedRemoteContact> _collectionResolvedRemoteContact = new LongSparseArray<ResolvedRemoteContact>();
        while (_cursor.moveToNext()) {
          final Long _tmpKey;
          if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getLong(_cursorIndexOfRemoteContactId);
          }
          if (_tmpKey != null) {
            _collectionResolvedRemoteContact.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipRemoteContactAscoLorratixAppFeaturesContactsDomainModelResolvedRemoteContact(_collectionResolvedRemoteContact);
        final NotificationWithSender _result;
        if (_cursor.moveToFirst()) {
          final Notification _tmpNotification;
          final Long _tmpNotificationId;
          if (_cursor.isNull(_cursorIndexOfNotificationId)) {
            _tmpNotificationId = null;
          } else {
            _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          final Long _tmpRemoteContactId;
          if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
            _tmpRemoteContactId = null;
          } else {
            _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
          }
          final String _tmpPackageName;
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          }
          final String _tmpProfileId;
          if (_cursor.isNull(_cursorIndexOfProfileId)) {
            _tmpProfileId = null;
          } else {
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
          }
          final String _tmpResourceId;
          if (_cursor.isNull(_cursorIndexOfResourceId)) {
            _tmpResourceId = null;
          } else {
            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          }
          final String _tmpTag;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          final int _tmpState;
          _tmpState = _cursor.getInt(_cursorIndexOfState);
          final NotificationType _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          _tmpType = __typeConverters_1.toNotificationType(_tmp);
          final boolean _tmpIsGrouped;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
          _tmpIsGrouped = _tmp_1 != 0;
          final boolean _tmpIsGroupChat;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
          _tmpIsGroupChat = _tmp_2 != 0;
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpBigTitle;
          if (_cursor.isNull(_cursorIndexOfBigTitle)) {
            _tmpBigTitle = null;
          } else {
            _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpLongText;
          if (_cursor.isNull(_cursorIndexOfLongText)) {
            _tmpLongText = null;
          } else {
            _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
          }
          final String _tmpFlagsMessageType;
          if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
            _tmpFlagsMessageType = null;
          } else {
            _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
          }
          final String _tmpFlagsMessagePayload;
          if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
            _tmpFlagsMessagePayload = null;
          } else {
            _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
          }
          final Long _tmpFlagsMessageThreadId;
          if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
            _tmpFlagsMessageThreadId = null;
          } else {
            _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
          }
          final boolean _tmpIsFromOwner;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
          _tmpIsFromOwner = _tmp_3 != 0;
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final long _tmpLastUpdatedAt;
          _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
          final boolean _tmpHasCorrectChannel;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
          _tmpHasCorrectChannel = _tmp_4 != 0;
          final Boolean _tmpIsPublished;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsPublished)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
          }
          _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
          final String _tmpSynopsis;
          if (_cursor.isNull(_cursorIndexOfSynopsis)) {
            _tmpSynopsis = null;
          } else {
            _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
          }
          final String _tmpDerivedIntent;
          if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
            _tmpDerivedIntent = null;
          } else {
            _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
          }
          final String _tmpLink;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
          }
          final Summarizable.LinkType _tmpLinkType;
          if (_cursor.isNull(_cursorIndexOfLinkType)) {
            _tmpLinkType = null;
          } else {
            _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
          }
          _tmpNotification = new Notification(_tmpNotificationId,_tmpKey_1,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
          final ResolvedRemoteContact _tmpResolvedRemoteContact;
          final Long _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfRemoteContactId);
          }
          if (_tmpKey_2 != null) {
            _tmpResolvedRemoteContact = _collectionResolvedRemoteContact.get(_tmpKey_2);
          } else {
            _tmpResolvedRemoteContact = null;
          }
          _result = new NotificationWithSender(_tmpNotification,_tmpResolvedRemoteContact);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getNotificationWithSenderByIds(final List<Long> notificationIds,
      final Continuation<? super List<NotificationWithSender>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Notification WHERE notificationId IN (");
    final int _inputSize = notificationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : notificationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<NotificationWithSender>>() {
      @Override
      @NonNull
      public List<NotificationWithSender> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
            final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
            final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
            final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
            final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
            final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final LongSparseArray<ResolvedRemoteContact> _collectionResolvedRemoteContact = new LongSparseArray<ResolvedRemoteContact>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              if (_tmpKey != null) {
                _collectionResolvedRemoteContact.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipRemoteContactAscoLorratixAppFeaturesContactsDomainModelResolvedRemoteContact(_collectionResolvedRemoteContact);
            final List<NotificationWithSender> _result = new ArrayList<NotificationWithSender>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NotificationWithSender _item_1;
              final Notification _tmpNotification;
              final Long _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              }
              final Long _tmpRemoteContactId;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpRemoteContactId = null;
              } else {
                _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              final String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null;
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              final boolean _tmpIsGrouped;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
              _tmpIsGrouped = _tmp_1 != 0;
              final boolean _tmpIsGroupChat;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
              _tmpIsGroupChat = _tmp_2 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBigTitle;
              if (_cursor.isNull(_cursorIndexOfBigTitle)) {
                _tmpBigTitle = null;
              } else {
                _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpLongText;
              if (_cursor.isNull(_cursorIndexOfLongText)) {
                _tmpLongText = null;
              } else {
                _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
              }
              final String _tmpFlagsMessageType;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
                _tmpFlagsMessageType = null;
              } else {
                _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
              }
              final String _tmpFlagsMessagePayload;
              if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
                _tmpFlagsMessagePayload = null;
              } else {
                _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
              }
              final Long _tmpFlagsMessageThreadId;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
                _tmpFlagsMessageThreadId = null;
              } else {
                _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
              }
              final boolean _tmpIsFromOwner;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
              _tmpIsFromOwner = _tmp_3 != 0;
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final long _tmpLastUpdatedAt;
              _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              final boolean _tmpHasCorrectChannel;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
              _tmpHasCorrectChannel = _tmp_4 != 0;
              final Boolean _tmpIsPublished;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsPublished)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
              }
              _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpSynopsis;
              if (_cursor.isNull(_cursorIndexOfSynopsis)) {
                _tmpSynopsis = null;
              } else {
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
              }
              final String _tmpDerivedIntent;
              if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
                _tmpDerivedIntent = null;
              } else {
                _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
              }
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              final Summarizable.LinkType _tmpLinkType;
              if (_cursor.isNull(_cursorIndexOfLinkType)) {
                _tmpLinkType = null;
              } else {
                _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
              }
              _tmpNotification = new Notification(_tmpNotificationId,_tmpKey_1,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
              final ResolvedRemoteContact _tmpResolvedRemoteContact;
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              if (_tmpKey_2 != null) {
                _tmpResolvedRemoteContact = _collectionResolvedRemoteContact.get(_tmpKey_2);
              } else {
                _tmpResolvedRemoteContact = null;
              }
              _item_1 = new NotificationWithSender(_tmpNotification,_tmpResolvedRemoteContact);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<NotificationWithMessagesAndSenders> getNotificationWithMessagesAndSenders(
      final long notificationId) {
    final String _sql = "SELECT * FROM Notification WHERE notificationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"SystemContact", "RemoteContact",
        "Message", "Notification"}, new Callable<NotificationWithMessagesAndSenders>() {
      @Override
      @NonNull
      public NotificationWithMessagesAndSenders call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
            final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
            final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
            final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
            final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
            final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final LongSparseArray<ArrayList<MessageWithSender>> _collectionMessages = new LongSparseArray<ArrayList<MessageWithSender>>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              if (_tmpKey != null) {
                if (!_collectionMessages.containsKey(_tmpKey)) {
                  _collectionMessages.put(_tmpKey, new ArrayList<MessageWithSender>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipMessageAscoLorratixAppFeaturesMessagesDomainModelMessageWithSender(_collectionMessages);
            final NotificationWithMessagesAndSenders _result;
            if (_cursor.moveToFirst()) {
              final Notification _tmpNotification;
              final Long _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              }
              final Long _tmpRemoteContactId;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpRemoteContactId = null;
              } else {
                _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              final String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null;
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              final boolean _tmpIsGrouped;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
              _tmpIsGrouped = _tmp_1 != 0;
              final boolean _tmpIsGroupChat;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
              _tmpIsGroupChat = _tmp_2 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBigTitle;
              if (_cursor.isNull(_cursorIndexOfBigTitle)) {
                _tmpBigTitle = null;
              } else {
                _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpLongText;
              if (_cursor.isNull(_cursorIndexOfLongText)) {
                _tmpLongText = null;
              } else {
                _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
              }
              final String _tmpFlagsMessageType;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
                _tmpFlagsMessageType = null;
              } else {
                _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
              }
              final String _tmpFlagsMessagePayload;
              if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
                _tmpFlagsMessagePayload = null;
              } else {
                _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
              }
              final Long _tmpFlagsMessageThreadId;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
                _tmpFlagsMessageThreadId = null;
              } else {
                _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
              }
              final boolean _tmpIsFromOwner;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
              _tmpIsFromOwner = _tmp_3 != 0;
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final long _tmpLastUpdatedAt;
              _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              final boolean _tmpHasCorrectChannel;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
              _tmpHasCorrectChannel = _tmp_4 != 0;
              final Boolean _tmpIsPublished;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsPublished)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
              }
              _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpSynopsis;
              if (_cursor.isNull(_cursorIndexOfSynopsis)) {
                _tmpSynopsis = null;
              } else {
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
              }
              final String _tmpDerivedIntent;
              if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
                _tmpDerivedIntent = null;
              } else {
                _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
              }
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              final Summarizable.LinkType _tmpLinkType;
              if (_cursor.isNull(_cursorIndexOfLinkType)) {
                _tmpLinkType = null;
              } else {
                _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
              }
              _tmpNotification = new Notification(_tmpNotificationId,_tmpKey_1,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
              final ArrayList<MessageWithSender> _tmpMessagesCollection;
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              if (_tmpKey_2 != null) {
                _tmpMessagesCollection = _collectionMessages.get(_tmpKey_2);
              } else {
                _tmpMessagesCollection = new ArrayList<MessageWithSender>();
              }
              _result = new NotificationWithMessagesAndSenders(_tmpNotification,_tmpMessagesCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public NotificationWithMessagesAndSenders getNotificationWithMessagesAndSendersSync(
      final long notificationId) {
    final String _sql = "SELECT * FROM Notification WHERE notificationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
        final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
        final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
        final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
        final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
        final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
        final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
        final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
        final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
        final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
        final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
        final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
        final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
        final LongSparseArray<ArrayList<MessageWithSender>> _collectionMessages = new LongSparseArray<ArrayList<MessageWithSender>>();
        while (_cursor.moveToNext()) {
          final Long _tmpKey;
          if (_cursor.isNull(_cursorIndexOfNotificationId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getLong(_cursorIndexOfNotificationId);
          }
          if (_tmpKey != null) {
            if (!_collectionMessages.containsKey(_tmpKey)) {
              _collectionMessages.put(_tmpKey, new ArrayList<MessageWithSender>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipMessageAscoLorratixAppFeaturesMessagesDomainModelMessageWithSender(_collectionMessages);
        final NotificationWithMessagesAndSenders _result;
        if (_cursor.moveToFirst()) {
          final Notification _tmpNotification;
          final Long _tmpNotificationId;
          if (_cursor.isNull(_cursorIndexOfNotificationId)) {
            _tmpNotificationId = null;
          } else {
            _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
          }
          final Long _tmpRemoteContactId;
          if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
            _tmpRemoteContactId = null;
          } else {
            _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
          }
          final String _tmpPackageName;
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          }
          final String _tmpProfileId;
          if (_cursor.isNull(_cursorIndexOfProfileId)) {
            _tmpProfileId = null;
          } else {
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
          }
          final String _tmpResourceId;
          if (_cursor.isNull(_cursorIndexOfResourceId)) {
            _tmpResourceId = null;
          } else {
            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          }
          final String _tmpTag;
          if (_cursor.isNull(_cursorIndexOfTag)) {
            _tmpTag = null;
          } else {
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
          }
          final int _tmpState;
          _tmpState = _cursor.getInt(_cursorIndexOfState);
          final NotificationType _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          _tmpType = __typeConverters_1.toNotificationType(_tmp);
          final boolean _tmpIsGrouped;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
          _tmpIsGrouped = _tmp_1 != 0;
          final boolean _tmpIsGroupChat;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
          _tmpIsGroupChat = _tmp_2 != 0;
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpBigTitle;
          if (_cursor.isNull(_cursorIndexOfBigTitle)) {
            _tmpBigTitle = null;
          } else {
            _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfText);
          }
          final String _tmpLongText;
          if (_cursor.isNull(_cursorIndexOfLongText)) {
            _tmpLongText = null;
          } else {
            _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
          }
          final String _tmpFlagsMessageType;
          if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
            _tmpFlagsMessageType = null;
          } else {
            _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
          }
          final String _tmpFlagsMessagePayload;
          if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
            _tmpFlagsMessagePayload = null;
          } else {
            _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
          }
          final Long _tmpFlagsMessageThreadId;
          if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
            _tmpFlagsMessageThreadId = null;
          } else {
            _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
          }
          final boolean _tmpIsFromOwner;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
          _tmpIsFromOwner = _tmp_3 != 0;
          final Long _tmpTimestamp;
          if (_cursor.isNull(_cursorIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          }
          final long _tmpLastUpdatedAt;
          _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
          final boolean _tmpHasCorrectChannel;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
          _tmpHasCorrectChannel = _tmp_4 != 0;
          final Boolean _tmpIsPublished;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsPublished)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
          }
          _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
          final String _tmpSynopsis;
          if (_cursor.isNull(_cursorIndexOfSynopsis)) {
            _tmpSynopsis = null;
          } else {
            _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
          }
          final String _tmpDerivedIntent;
          if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
            _tmpDerivedIntent = null;
          } else {
            _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
          }
          final String _tmpLink;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
          }
          final Summarizable.LinkType _tmpLinkType;
          if (_cursor.isNull(_cursorIndexOfLinkType)) {
            _tmpLinkType = null;
          } else {
            _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
          }
          _tmpNotification = new Notification(_tmpNotificationId,_tmpKey_1,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
          final ArrayList<MessageWithSender> _tmpMessagesCollection;
          final Long _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfNotificationId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfNotificationId);
          }
          if (_tmpKey_2 != null) {
            _tmpMessagesCollection = _collectionMessages.get(_tmpKey_2);
          } else {
            _tmpMessagesCollection = new ArrayList<MessageWithSender>();
          }
          _result = new NotificationWithMessagesAndSenders(_tmpNotification,_tmpMessagesCollection);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getNotificationWithMessagesAndSendersByIds(final List<Long> notificationIds,
      final Continuation<? super List<NotificationWithMessagesAndSenders>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Notification WHERE notificationId IN (");
    final int _inputSize = notificationIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : notificationIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<NotificationWithMessagesAndSenders>>() {
      @Override
      @NonNull
      public List<NotificationWithMessagesAndSenders> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
            final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
            final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
            final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
            final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
            final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final LongSparseArray<ArrayList<MessageWithSender>> _collectionMessages = new LongSparseArray<ArrayList<MessageWithSender>>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              if (_tmpKey != null) {
                if (!_collectionMessages.containsKey(_tmpKey)) {
                  _collectionMessages.put(_tmpKey, new ArrayList<MessageWithSender>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipMessageAscoLorratixAppFeaturesMessagesDomainModelMessageWithSender(_collectionMessages);
            final List<NotificationWithMessagesAndSenders> _result = new ArrayList<NotificationWithMessagesAndSenders>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NotificationWithMessagesAndSenders _item_1;
              final Notification _tmpNotification;
              final Long _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              }
              final Long _tmpRemoteContactId;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpRemoteContactId = null;
              } else {
                _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              final String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null;
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              final boolean _tmpIsGrouped;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
              _tmpIsGrouped = _tmp_1 != 0;
              final boolean _tmpIsGroupChat;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
              _tmpIsGroupChat = _tmp_2 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBigTitle;
              if (_cursor.isNull(_cursorIndexOfBigTitle)) {
                _tmpBigTitle = null;
              } else {
                _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpLongText;
              if (_cursor.isNull(_cursorIndexOfLongText)) {
                _tmpLongText = null;
              } else {
                _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
              }
              final String _tmpFlagsMessageType;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
                _tmpFlagsMessageType = null;
              } else {
                _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
              }
              final String _tmpFlagsMessagePayload;
              if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
                _tmpFlagsMessagePayload = null;
              } else {
                _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
              }
              final Long _tmpFlagsMessageThreadId;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
                _tmpFlagsMessageThreadId = null;
              } else {
                _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
              }
              final boolean _tmpIsFromOwner;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
              _tmpIsFromOwner = _tmp_3 != 0;
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final long _tmpLastUpdatedAt;
              _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              final boolean _tmpHasCorrectChannel;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
              _tmpHasCorrectChannel = _tmp_4 != 0;
              final Boolean _tmpIsPublished;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsPublished)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
              }
              _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpSynopsis;
              if (_cursor.isNull(_cursorIndexOfSynopsis)) {
                _tmpSynopsis = null;
              } else {
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
              }
              final String _tmpDerivedIntent;
              if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
                _tmpDerivedIntent = null;
              } else {
                _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
              }
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              final Summarizable.LinkType _tmpLinkType;
              if (_cursor.isNull(_cursorIndexOfLinkType)) {
                _tmpLinkType = null;
              } else {
                _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
              }
              _tmpNotification = new Notification(_tmpNotificationId,_tmpKey_1,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
              final ArrayList<MessageWithSender> _tmpMessagesCollection;
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              if (_tmpKey_2 != null) {
                _tmpMessagesCollection = _collectionMessages.get(_tmpKey_2);
              } else {
                _tmpMessagesCollection = new ArrayList<MessageWithSender>();
              }
              _item_1 = new NotificationWithMessagesAndSenders(_tmpNotification,_tmpMessagesCollection);
              _result.add(_item_1);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<NotificationIdTypePair>> getFilteredNotificationIds(final Long fromTime,
      final Long untilTime, final String androidContactId, final List<String> androidContactIds,
      final String contactName, final String packageName, final int notificationState,
      final int limit, final int offset, final Long remoteContactId,
      final List<Long> remoteContactIds, final String excludeType, final String type,
      final String order) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT Notification.notificationId, Notification.type FROM Notification LEFT JOIN Message ON Message.notificationId = Notification.notificationId LEFT JOIN RemoteContact as MessageContact ON MessageContact.remoteContactId = Message.remoteContactId LEFT JOIN SystemContact as MessageSystemContact ON MessageSystemContact.systemContactId = MessageContact.systemContactId LEFT JOIN RemoteContact as NotificationContact ON NotificationContact.remoteContactId = Notification.remoteContactId LEFT JOIN SystemContact as NotificationSystemContact ON NotificationSystemContact.systemContactId = NotificationContact.systemContactId WHERE (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR Notification.packageName = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR type != ");
    _stringBuilder.append("?");
    _stringBuilder.append(")AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR Notification.type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR Notification.lastUpdatedAt >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR Notification.lastUpdatedAt <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1 OR Notification.state & ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" != -1 AND (Message.remoteContactId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR Notification.remoteContactId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("))) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (MessageSystemContact.androidContactId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR NotificationSystemContact.androidContactId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")) AND ((-1 IN (");
    final int _inputSize = remoteContactIds == null ? 1 : remoteContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND 'NOT_SUPPLIED' IN (");
    final int _inputSize_1 = androidContactIds == null ? 1 : androidContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) OR (-1 NOT IN (");
    final int _inputSize_2 = remoteContactIds == null ? 1 : remoteContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") AND (Message.remoteContactId IN (");
    final int _inputSize_3 = remoteContactIds == null ? 1 : remoteContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") OR NotificationContact.remoteContactId IN (");
    final int _inputSize_4 = remoteContactIds == null ? 1 : remoteContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    _stringBuilder.append("))) OR ('NOT_SUPPLIED' NOT IN (");
    final int _inputSize_5 = androidContactIds == null ? 1 : androidContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_5);
    _stringBuilder.append(") AND (MessageSystemContact.androidContactId IN (");
    final int _inputSize_6 = androidContactIds == null ? 1 : androidContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_6);
    _stringBuilder.append(") OR NotificationSystemContact.androidContactId IN (");
    final int _inputSize_7 = androidContactIds == null ? 1 : androidContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_7);
    _stringBuilder.append(")))) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (MessageContact.name = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR NotificationContact.name = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")) ORDER BY ");
    _stringBuilder.append("\n");
    _stringBuilder.append(" CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 'ASC' THEN Notification.lastUpdatedAt END ASC,");
    _stringBuilder.append("\n");
    _stringBuilder.append("CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 'DESC' THEN Notification.lastUpdatedAt END DESC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 27 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4 + _inputSize_5 + _inputSize_6 + _inputSize_7;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 3;
    if (excludeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludeType);
    }
    _argIndex = 4;
    if (excludeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludeType);
    }
    _argIndex = 5;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 6;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 7;
    if (fromTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, fromTime);
    }
    _argIndex = 8;
    if (fromTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, fromTime);
    }
    _argIndex = 9;
    if (untilTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, untilTime);
    }
    _argIndex = 10;
    if (untilTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, untilTime);
    }
    _argIndex = 11;
    _statement.bindLong(_argIndex, notificationState);
    _argIndex = 12;
    _statement.bindLong(_argIndex, notificationState);
    _argIndex = 13;
    if (remoteContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, remoteContactId);
    }
    _argIndex = 14;
    if (remoteContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, remoteContactId);
    }
    _argIndex = 15;
    if (remoteContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, remoteContactId);
    }
    _argIndex = 16;
    if (remoteContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, remoteContactId);
    }
    _argIndex = 17;
    if (remoteContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, remoteContactId);
    }
    _argIndex = 18;
    if (androidContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidContactId);
    }
    _argIndex = 19;
    if (androidContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidContactId);
    }
    _argIndex = 20;
    if (androidContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidContactId);
    }
    _argIndex = 21;
    if (remoteContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : remoteContactIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize;
    if (androidContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_1 : androidContactIds) {
        if (_item_1 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_1);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1;
    if (remoteContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item_2 : remoteContactIds) {
        if (_item_2 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item_2);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize;
    if (remoteContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item_3 : remoteContactIds) {
        if (_item_3 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item_3);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize + _inputSize;
    if (remoteContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item_4 : remoteContactIds) {
        if (_item_4 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item_4);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize;
    if (androidContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_5 : androidContactIds) {
        if (_item_5 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_5);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1;
    if (androidContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_6 : androidContactIds) {
        if (_item_6 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_6);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1;
    if (androidContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_7 : androidContactIds) {
        if (_item_7 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_7);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    if (contactName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactName);
    }
    _argIndex = 22 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    if (contactName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactName);
    }
    _argIndex = 23 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    if (contactName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactName);
    }
    _argIndex = 24 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    if (order == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order);
    }
    _argIndex = 25 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    if (order == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order);
    }
    _argIndex = 26 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 27 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    _statement.bindLong(_argIndex, offset);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Notification", "Message",
        "RemoteContact", "SystemContact"}, new Callable<List<NotificationIdTypePair>>() {
      @Override
      @NonNull
      public List<NotificationIdTypePair> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNotificationId = 0;
            final int _cursorIndexOfType = 1;
            final List<NotificationIdTypePair> _result = new ArrayList<NotificationIdTypePair>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NotificationIdTypePair _item_8;
              final long _tmpNotificationId;
              _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              _item_8 = new NotificationIdTypePair(_tmpNotificationId,_tmpType);
              _result.add(_item_8);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<NotificationIdTypePair>> countFilteredNotifications(final Long fromTime,
      final Long untilTime, final String androidContactId, final List<String> androidContactIds,
      final String contactName, final String packageName, final int notificationState,
      final Long remoteContactId, final List<Long> remoteContactIds, final String excludeType,
      final String type, final String order) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT Notification.notificationId, Notification.type FROM Notification LEFT JOIN Message ON Message.notificationId = Notification.notificationId LEFT JOIN RemoteContact as MessageContact ON MessageContact.remoteContactId = Message.remoteContactId LEFT JOIN SystemContact as MessageSystemContact ON MessageSystemContact.systemContactId = MessageContact.systemContactId LEFT JOIN RemoteContact as NotificationContact ON NotificationContact.remoteContactId = Notification.remoteContactId LEFT JOIN SystemContact as NotificationSystemContact ON NotificationSystemContact.systemContactId = NotificationContact.systemContactId WHERE (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR Notification.packageName = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR type != ");
    _stringBuilder.append("?");
    _stringBuilder.append(")AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR Notification.type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR Notification.lastUpdatedAt >= ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR Notification.lastUpdatedAt <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1 OR Notification.state & ");
    _stringBuilder.append("?");
    _stringBuilder.append(") AND ((");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = -1) OR (");
    _stringBuilder.append("?");
    _stringBuilder.append(" != -1 AND (Message.remoteContactId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR Notification.remoteContactId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("))) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (MessageSystemContact.androidContactId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR NotificationSystemContact.androidContactId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")) AND ((-1 IN (");
    final int _inputSize = remoteContactIds == null ? 1 : remoteContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND 'NOT_SUPPLIED' IN (");
    final int _inputSize_1 = androidContactIds == null ? 1 : androidContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) OR (-1 NOT IN (");
    final int _inputSize_2 = remoteContactIds == null ? 1 : remoteContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_2);
    _stringBuilder.append(") AND (Message.remoteContactId IN (");
    final int _inputSize_3 = remoteContactIds == null ? 1 : remoteContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_3);
    _stringBuilder.append(") OR NotificationContact.remoteContactId IN (");
    final int _inputSize_4 = remoteContactIds == null ? 1 : remoteContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_4);
    _stringBuilder.append("))) OR ('NOT_SUPPLIED' NOT IN (");
    final int _inputSize_5 = androidContactIds == null ? 1 : androidContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_5);
    _stringBuilder.append(") AND (MessageSystemContact.androidContactId IN (");
    final int _inputSize_6 = androidContactIds == null ? 1 : androidContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_6);
    _stringBuilder.append(") OR NotificationSystemContact.androidContactId IN (");
    final int _inputSize_7 = androidContactIds == null ? 1 : androidContactIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_7);
    _stringBuilder.append(")))) AND (");
    _stringBuilder.append("?");
    _stringBuilder.append(" IS NULL OR (MessageContact.name = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OR NotificationContact.name = ");
    _stringBuilder.append("?");
    _stringBuilder.append(")) ORDER BY ");
    _stringBuilder.append("\n");
    _stringBuilder.append(" CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 'ASC' THEN Notification.lastUpdatedAt END ASC,");
    _stringBuilder.append("\n");
    _stringBuilder.append("CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 'DESC' THEN Notification.lastUpdatedAt END DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 25 + _inputSize + _inputSize_1 + _inputSize_2 + _inputSize_3 + _inputSize_4 + _inputSize_5 + _inputSize_6 + _inputSize_7;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 3;
    if (excludeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludeType);
    }
    _argIndex = 4;
    if (excludeType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, excludeType);
    }
    _argIndex = 5;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 6;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 7;
    if (fromTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, fromTime);
    }
    _argIndex = 8;
    if (fromTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, fromTime);
    }
    _argIndex = 9;
    if (untilTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, untilTime);
    }
    _argIndex = 10;
    if (untilTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, untilTime);
    }
    _argIndex = 11;
    _statement.bindLong(_argIndex, notificationState);
    _argIndex = 12;
    _statement.bindLong(_argIndex, notificationState);
    _argIndex = 13;
    if (remoteContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, remoteContactId);
    }
    _argIndex = 14;
    if (remoteContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, remoteContactId);
    }
    _argIndex = 15;
    if (remoteContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, remoteContactId);
    }
    _argIndex = 16;
    if (remoteContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, remoteContactId);
    }
    _argIndex = 17;
    if (remoteContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, remoteContactId);
    }
    _argIndex = 18;
    if (androidContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidContactId);
    }
    _argIndex = 19;
    if (androidContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidContactId);
    }
    _argIndex = 20;
    if (androidContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidContactId);
    }
    _argIndex = 21;
    if (remoteContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item : remoteContactIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize;
    if (androidContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_1 : androidContactIds) {
        if (_item_1 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_1);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1;
    if (remoteContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item_2 : remoteContactIds) {
        if (_item_2 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item_2);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize;
    if (remoteContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item_3 : remoteContactIds) {
        if (_item_3 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item_3);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize + _inputSize;
    if (remoteContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (Long _item_4 : remoteContactIds) {
        if (_item_4 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindLong(_argIndex, _item_4);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize;
    if (androidContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_5 : androidContactIds) {
        if (_item_5 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_5);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1;
    if (androidContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_6 : androidContactIds) {
        if (_item_6 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_6);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1;
    if (androidContactIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item_7 : androidContactIds) {
        if (_item_7 == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item_7);
        }
        _argIndex++;
      }
    }
    _argIndex = 21 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    if (contactName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactName);
    }
    _argIndex = 22 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    if (contactName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactName);
    }
    _argIndex = 23 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    if (contactName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactName);
    }
    _argIndex = 24 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    if (order == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order);
    }
    _argIndex = 25 + _inputSize + _inputSize_1 + _inputSize + _inputSize + _inputSize + _inputSize_1 + _inputSize_1 + _inputSize_1;
    if (order == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Notification", "Message",
        "RemoteContact", "SystemContact"}, new Callable<List<NotificationIdTypePair>>() {
      @Override
      @NonNull
      public List<NotificationIdTypePair> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNotificationId = 0;
            final int _cursorIndexOfType = 1;
            final List<NotificationIdTypePair> _result = new ArrayList<NotificationIdTypePair>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NotificationIdTypePair _item_8;
              final long _tmpNotificationId;
              _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              _item_8 = new NotificationIdTypePair(_tmpNotificationId,_tmpType);
              _result.add(_item_8);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<NotificationWithSender>> getNotificationsWithSenders(final int limit,
      final int offset) {
    final String _sql = "SELECT * FROM Notification ORDER BY lastUpdatedAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"SystemContact", "RemoteContact",
        "Notification"}, new Callable<List<NotificationWithSender>>() {
      @Override
      @NonNull
      public List<NotificationWithSender> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
            final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
            final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
            final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
            final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
            final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final LongSparseArray<ResolvedRemoteContact> _collectionResolvedRemoteContact = new LongSparseArray<ResolvedRemoteContact>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              if (_tmpKey != null) {
                _collectionResolvedRemoteContact.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipRemoteContactAscoLorratixAppFeaturesContactsDomainModelResolvedRemoteContact(_collectionResolvedRemoteContact);
            final List<NotificationWithSender> _result = new ArrayList<NotificationWithSender>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NotificationWithSender _item;
              final Notification _tmpNotification;
              final Long _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              }
              final Long _tmpRemoteContactId;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpRemoteContactId = null;
              } else {
                _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              final String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null;
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              final boolean _tmpIsGrouped;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
              _tmpIsGrouped = _tmp_1 != 0;
              final boolean _tmpIsGroupChat;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
              _tmpIsGroupChat = _tmp_2 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBigTitle;
              if (_cursor.isNull(_cursorIndexOfBigTitle)) {
                _tmpBigTitle = null;
              } else {
                _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpLongText;
              if (_cursor.isNull(_cursorIndexOfLongText)) {
                _tmpLongText = null;
              } else {
                _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
              }
              final String _tmpFlagsMessageType;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
                _tmpFlagsMessageType = null;
              } else {
                _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
              }
              final String _tmpFlagsMessagePayload;
              if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
                _tmpFlagsMessagePayload = null;
              } else {
                _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
              }
              final Long _tmpFlagsMessageThreadId;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
                _tmpFlagsMessageThreadId = null;
              } else {
                _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
              }
              final boolean _tmpIsFromOwner;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
              _tmpIsFromOwner = _tmp_3 != 0;
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final long _tmpLastUpdatedAt;
              _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              final boolean _tmpHasCorrectChannel;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
              _tmpHasCorrectChannel = _tmp_4 != 0;
              final Boolean _tmpIsPublished;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsPublished)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
              }
              _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpSynopsis;
              if (_cursor.isNull(_cursorIndexOfSynopsis)) {
                _tmpSynopsis = null;
              } else {
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
              }
              final String _tmpDerivedIntent;
              if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
                _tmpDerivedIntent = null;
              } else {
                _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
              }
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              final Summarizable.LinkType _tmpLinkType;
              if (_cursor.isNull(_cursorIndexOfLinkType)) {
                _tmpLinkType = null;
              } else {
                _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
              }
              _tmpNotification = new Notification(_tmpNotificationId,_tmpKey_1,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
              final ResolvedRemoteContact _tmpResolvedRemoteContact;
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              if (_tmpKey_2 != null) {
                _tmpResolvedRemoteContact = _collectionResolvedRemoteContact.get(_tmpKey_2);
              } else {
                _tmpResolvedRemoteContact = null;
              }
              _item = new NotificationWithSender(_tmpNotification,_tmpResolvedRemoteContact);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<NotificationWithMessagesAndSenders>> getNotificationsWithMessagesAndSenders(
      final int limit, final int offset) {
    final String _sql = "SELECT * FROM Notification ORDER BY lastUpdatedAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"SystemContact", "RemoteContact",
        "Message", "Notification"}, new Callable<List<NotificationWithMessagesAndSenders>>() {
      @Override
      @NonNull
      public List<NotificationWithMessagesAndSenders> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
            final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
            final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
            final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
            final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
            final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final LongSparseArray<ArrayList<MessageWithSender>> _collectionMessages = new LongSparseArray<ArrayList<MessageWithSender>>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              if (_tmpKey != null) {
                if (!_collectionMessages.containsKey(_tmpKey)) {
                  _collectionMessages.put(_tmpKey, new ArrayList<MessageWithSender>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipMessageAscoLorratixAppFeaturesMessagesDomainModelMessageWithSender(_collectionMessages);
            final List<NotificationWithMessagesAndSenders> _result = new ArrayList<NotificationWithMessagesAndSenders>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NotificationWithMessagesAndSenders _item;
              final Notification _tmpNotification;
              final Long _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              }
              final Long _tmpRemoteContactId;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpRemoteContactId = null;
              } else {
                _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              final String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null;
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              final boolean _tmpIsGrouped;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
              _tmpIsGrouped = _tmp_1 != 0;
              final boolean _tmpIsGroupChat;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
              _tmpIsGroupChat = _tmp_2 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBigTitle;
              if (_cursor.isNull(_cursorIndexOfBigTitle)) {
                _tmpBigTitle = null;
              } else {
                _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpLongText;
              if (_cursor.isNull(_cursorIndexOfLongText)) {
                _tmpLongText = null;
              } else {
                _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
              }
              final String _tmpFlagsMessageType;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
                _tmpFlagsMessageType = null;
              } else {
                _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
              }
              final String _tmpFlagsMessagePayload;
              if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
                _tmpFlagsMessagePayload = null;
              } else {
                _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
              }
              final Long _tmpFlagsMessageThreadId;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
                _tmpFlagsMessageThreadId = null;
              } else {
                _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
              }
              final boolean _tmpIsFromOwner;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
              _tmpIsFromOwner = _tmp_3 != 0;
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final long _tmpLastUpdatedAt;
              _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              final boolean _tmpHasCorrectChannel;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
              _tmpHasCorrectChannel = _tmp_4 != 0;
              final Boolean _tmpIsPublished;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsPublished)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
              }
              _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpSynopsis;
              if (_cursor.isNull(_cursorIndexOfSynopsis)) {
                _tmpSynopsis = null;
              } else {
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
              }
              final String _tmpDerivedIntent;
              if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
                _tmpDerivedIntent = null;
              } else {
                _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
              }
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              final Summarizable.LinkType _tmpLinkType;
              if (_cursor.isNull(_cursorIndexOfLinkType)) {
                _tmpLinkType = null;
              } else {
                _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
              }
              _tmpNotification = new Notification(_tmpNotificationId,_tmpKey_1,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
              final ArrayList<MessageWithSender> _tmpMessagesCollection;
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              if (_tmpKey_2 != null) {
                _tmpMessagesCollection = _collectionMessages.get(_tmpKey_2);
              } else {
                _tmpMessagesCollection = new ArrayList<MessageWithSender>();
              }
              _item = new NotificationWithMessagesAndSenders(_tmpNotification,_tmpMessagesCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> getUnreadNotificationMessages(final long notificationId,
      final boolean isRead) {
    final String _sql = "SELECT COUNT(*) FROM UnreadMessages WHERE notificationId = ? AND isRead = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationId);
    _argIndex = 2;
    final int _tmp = isRead ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"UnreadMessages"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<AppEvent>> getAppEvents(final long from, final Long until) {
    final String _sql = "SELECT * FROM AppEvent WHERE timestamp >= ? AND (? IS NULL OR timestamp <= ?) ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, from);
    _argIndex = 2;
    if (until == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, until);
    }
    _argIndex = 3;
    if (until == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, until);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AppEvent"}, new Callable<List<AppEvent>>() {
      @Override
      @NonNull
      public List<AppEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<AppEvent> _result = new ArrayList<AppEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppEvent _item;
            final Integer _tmpAppEventId;
            if (_cursor.isNull(_cursorIndexOfAppEventId)) {
              _tmpAppEventId = null;
            } else {
              _tmpAppEventId = _cursor.getInt(_cursorIndexOfAppEventId);
            }
            final AppEvent.AppEventType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __typeConverters.toNotificationType(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item = new AppEvent(_tmpAppEventId,_tmpType,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<AppEvent> getLatestEvent() {
    final String _sql = "SELECT * FROM AppEvent WHERE id = (SELECT MAX(id) FROM AppEvent)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"AppEvent"}, new Callable<AppEvent>() {
      @Override
      @NonNull
      public AppEvent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAppEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final AppEvent _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmpAppEventId;
            if (_cursor.isNull(_cursorIndexOfAppEventId)) {
              _tmpAppEventId = null;
            } else {
              _tmpAppEventId = _cursor.getInt(_cursorIndexOfAppEventId);
            }
            final AppEvent.AppEventType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __typeConverters.toNotificationType(_tmp);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result = new AppEvent(_tmpAppEventId,_tmpType,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<RemoteContact>> getUnallocatedRemoteContacts() {
    final String _sql = "SELECT rc.* FROM RemoteContact rc LEFT JOIN Message m ON rc.remoteContactId = m.remoteContactId WHERE m.messageId IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"RemoteContact",
        "Message"}, new Callable<List<RemoteContact>>() {
      @Override
      @NonNull
      public List<RemoteContact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
          final int _cursorIndexOfSystemContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemContactId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTypeLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLabels");
          final List<RemoteContact> _result = new ArrayList<RemoteContact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RemoteContact _item;
            final Long _tmpRemoteContactId;
            if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
              _tmpRemoteContactId = null;
            } else {
              _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
            }
            final long _tmpSystemContactId;
            _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _item = new RemoteContact(_tmpRemoteContactId,_tmpSystemContactId,_tmpName,_tmpPackageName,_tmpUniqueId,_tmpProfileId,_tmpStatus,_tmpTypeLabels);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ResolvedRemoteContact> getResolvedRemoteContacts() {
    final String _sql = "SELECT * FROM RemoteContact WHERE systemContactId != -1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
        final int _cursorIndexOfSystemContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemContactId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
        final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
        final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfTypeLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLabels");
        final LongSparseArray<SystemContact> _collectionSystemContact = new LongSparseArray<SystemContact>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfSystemContactId);
          _collectionSystemContact.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipSystemContactAscoLorratixAppFeaturesContactsDomainModelSystemContact(_collectionSystemContact);
        final List<ResolvedRemoteContact> _result = new ArrayList<ResolvedRemoteContact>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ResolvedRemoteContact _item;
          final RemoteContact _tmpRemoteContact;
          final Long _tmpRemoteContactId;
          if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
            _tmpRemoteContactId = null;
          } else {
            _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
          }
          final long _tmpSystemContactId;
          _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpPackageName;
          if (_cursor.isNull(_cursorIndexOfPackageName)) {
            _tmpPackageName = null;
          } else {
            _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
          }
          final String _tmpUniqueId;
          if (_cursor.isNull(_cursorIndexOfUniqueId)) {
            _tmpUniqueId = null;
          } else {
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
          }
          final String _tmpProfileId;
          if (_cursor.isNull(_cursorIndexOfProfileId)) {
            _tmpProfileId = null;
          } else {
            _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
          }
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
          final Set<String> _tmpTypeLabels;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
          }
          _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
          _tmpRemoteContact = new RemoteContact(_tmpRemoteContactId,_tmpSystemContactId,_tmpName,_tmpPackageName,_tmpUniqueId,_tmpProfileId,_tmpStatus,_tmpTypeLabels);
          final SystemContact _tmpSystemContact;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfSystemContactId);
          _tmpSystemContact = _collectionSystemContact.get(_tmpKey_1);
          _item = new ResolvedRemoteContact(_tmpRemoteContact,_tmpSystemContact);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<Integer> getGroupedFlagsThreadsCount(final Integer notificationState) {
    final String _sql = "SELECT COUNT(DISTINCT groupId) FROM Notification WHERE type = 'FLAG' AND (? < 0 OR state & ? = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (notificationState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, notificationState);
    }
    _argIndex = 2;
    if (notificationState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, notificationState);
    }
    _argIndex = 3;
    if (notificationState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, notificationState);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Notification"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> getGroupedFlagsThreadsCount(final int state1, final int state2) {
    final String _sql = "SELECT COUNT(DISTINCT groupId) FROM Notification WHERE type = 'FLAG' AND (state & ? = ? OR state & ? = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state1);
    _argIndex = 2;
    _statement.bindLong(_argIndex, state1);
    _argIndex = 3;
    _statement.bindLong(_argIndex, state2);
    _argIndex = 4;
    _statement.bindLong(_argIndex, state2);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Notification"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<RemoteContact> findRemoteContactFlow(final long remoteContactId) {
    final String _sql = "SELECT * FROM RemoteContact WHERE remoteContactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteContactId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"RemoteContact"}, new Callable<RemoteContact>() {
      @Override
      @Nullable
      public RemoteContact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
          final int _cursorIndexOfSystemContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemContactId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTypeLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLabels");
          final RemoteContact _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpRemoteContactId;
            if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
              _tmpRemoteContactId = null;
            } else {
              _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
            }
            final long _tmpSystemContactId;
            _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _result = new RemoteContact(_tmpRemoteContactId,_tmpSystemContactId,_tmpName,_tmpPackageName,_tmpUniqueId,_tmpProfileId,_tmpStatus,_tmpTypeLabels);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findRemoteContact(final long remoteContactId,
      final Continuation<? super RemoteContact> $completion) {
    final String _sql = "SELECT * FROM RemoteContact WHERE remoteContactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteContactId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RemoteContact>() {
      @Override
      @Nullable
      public RemoteContact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
          final int _cursorIndexOfSystemContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemContactId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTypeLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLabels");
          final RemoteContact _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpRemoteContactId;
            if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
              _tmpRemoteContactId = null;
            } else {
              _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
            }
            final long _tmpSystemContactId;
            _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _result = new RemoteContact(_tmpRemoteContactId,_tmpSystemContactId,_tmpName,_tmpPackageName,_tmpUniqueId,_tmpProfileId,_tmpStatus,_tmpTypeLabels);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findRemoteContact(final String packageName, final String uniqueId,
      final Continuation<? super RemoteContact> $completion) {
    final String _sql = "SELECT * FROM RemoteContact WHERE packageName = ? AND uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (packageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, packageName);
    }
    _argIndex = 2;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RemoteContact>() {
      @Override
      @Nullable
      public RemoteContact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
          final int _cursorIndexOfSystemContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemContactId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTypeLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLabels");
          final RemoteContact _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpRemoteContactId;
            if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
              _tmpRemoteContactId = null;
            } else {
              _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
            }
            final long _tmpSystemContactId;
            _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _result = new RemoteContact(_tmpRemoteContactId,_tmpSystemContactId,_tmpName,_tmpPackageName,_tmpUniqueId,_tmpProfileId,_tmpStatus,_tmpTypeLabels);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<NotificationIdTypePair>> getGroupedFlagsThreads(final Integer notificationState,
      final int limit, final int offset) {
    final String _sql = "SELECT notificationId, type FROM Notification WHERE type = 'FLAG' AND (? < 0 OR state & ? = ?) GROUP BY groupId ORDER BY lastUpdatedAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (notificationState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, notificationState);
    }
    _argIndex = 2;
    if (notificationState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, notificationState);
    }
    _argIndex = 3;
    if (notificationState == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, notificationState);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 5;
    _statement.bindLong(_argIndex, offset);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Notification"}, new Callable<List<NotificationIdTypePair>>() {
      @Override
      @NonNull
      public List<NotificationIdTypePair> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNotificationId = 0;
          final int _cursorIndexOfType = 1;
          final List<NotificationIdTypePair> _result = new ArrayList<NotificationIdTypePair>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final NotificationIdTypePair _item;
            final long _tmpNotificationId;
            _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
            final NotificationType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __typeConverters_1.toNotificationType(_tmp);
            _item = new NotificationIdTypePair(_tmpNotificationId,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<NotificationWithSender>> getFlagsThread(final long flagsThreadId) {
    final String _sql = "SELECT * FROM Notification WHERE type = 'FLAG' AND groupId = ? ORDER BY lastUpdatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, flagsThreadId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"SystemContact", "RemoteContact",
        "Notification"}, new Callable<List<NotificationWithSender>>() {
      @Override
      @NonNull
      public List<NotificationWithSender> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
            final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
            final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
            final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
            final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
            final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final LongSparseArray<ResolvedRemoteContact> _collectionResolvedRemoteContact = new LongSparseArray<ResolvedRemoteContact>();
            while (_cursor.moveToNext()) {
              final Long _tmpKey;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              if (_tmpKey != null) {
                _collectionResolvedRemoteContact.put(_tmpKey, null);
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipRemoteContactAscoLorratixAppFeaturesContactsDomainModelResolvedRemoteContact(_collectionResolvedRemoteContact);
            final List<NotificationWithSender> _result = new ArrayList<NotificationWithSender>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NotificationWithSender _item;
              final Notification _tmpNotification;
              final Long _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
              }
              final Long _tmpRemoteContactId;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpRemoteContactId = null;
              } else {
                _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              final String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null;
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              final boolean _tmpIsGrouped;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
              _tmpIsGrouped = _tmp_1 != 0;
              final boolean _tmpIsGroupChat;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
              _tmpIsGroupChat = _tmp_2 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBigTitle;
              if (_cursor.isNull(_cursorIndexOfBigTitle)) {
                _tmpBigTitle = null;
              } else {
                _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpLongText;
              if (_cursor.isNull(_cursorIndexOfLongText)) {
                _tmpLongText = null;
              } else {
                _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
              }
              final String _tmpFlagsMessageType;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
                _tmpFlagsMessageType = null;
              } else {
                _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
              }
              final String _tmpFlagsMessagePayload;
              if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
                _tmpFlagsMessagePayload = null;
              } else {
                _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
              }
              final Long _tmpFlagsMessageThreadId;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
                _tmpFlagsMessageThreadId = null;
              } else {
                _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
              }
              final boolean _tmpIsFromOwner;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
              _tmpIsFromOwner = _tmp_3 != 0;
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final long _tmpLastUpdatedAt;
              _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              final boolean _tmpHasCorrectChannel;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
              _tmpHasCorrectChannel = _tmp_4 != 0;
              final Boolean _tmpIsPublished;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsPublished)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
              }
              _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpSynopsis;
              if (_cursor.isNull(_cursorIndexOfSynopsis)) {
                _tmpSynopsis = null;
              } else {
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
              }
              final String _tmpDerivedIntent;
              if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
                _tmpDerivedIntent = null;
              } else {
                _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
              }
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              final Summarizable.LinkType _tmpLinkType;
              if (_cursor.isNull(_cursorIndexOfLinkType)) {
                _tmpLinkType = null;
              } else {
                _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
              }
              _tmpNotification = new Notification(_tmpNotificationId,_tmpKey_1,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
              final ResolvedRemoteContact _tmpResolvedRemoteContact;
              final Long _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              if (_tmpKey_2 != null) {
                _tmpResolvedRemoteContact = _collectionResolvedRemoteContact.get(_tmpKey_2);
              } else {
                _tmpResolvedRemoteContact = null;
              }
              _item = new NotificationWithSender(_tmpNotification,_tmpResolvedRemoteContact);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<NotificationIdTypePair>> getAllNotificationIdsTypes(final int limit,
      final int offset) {
    final String _sql = "SELECT notificationId, type FROM Notification WHERE type = 'MESSAGING' ORDER BY lastUpdatedAt DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Notification"}, new Callable<List<NotificationIdTypePair>>() {
      @Override
      @NonNull
      public List<NotificationIdTypePair> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNotificationId = 0;
            final int _cursorIndexOfType = 1;
            final List<NotificationIdTypePair> _result = new ArrayList<NotificationIdTypePair>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NotificationIdTypePair _item;
              final long _tmpNotificationId;
              _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              _item = new NotificationIdTypePair(_tmpNotificationId,_tmpType);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<NotificationIdTypePair>> getAllNotificationIdsTypes(final int state,
      final int limit, final int offset) {
    final String _sql = "SELECT DISTINCT notificationId, type, lastUpdatedAt FROM Notification WHERE (? < 1 OR state & ? = 1) AND type = 'MESSAGING' LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, state);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Notification"}, new Callable<List<NotificationIdTypePair>>() {
      @Override
      @NonNull
      public List<NotificationIdTypePair> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNotificationId = 0;
            final int _cursorIndexOfType = 1;
            final List<NotificationIdTypePair> _result = new ArrayList<NotificationIdTypePair>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final NotificationIdTypePair _item;
              final long _tmpNotificationId;
              _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              _item = new NotificationIdTypePair(_tmpNotificationId,_tmpType);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findContactsByName(final String name,
      final Continuation<? super List<ResolvedRemoteContact>> $completion) {
    final String _sql = "SELECT * FROM RemoteContact WHERE name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ResolvedRemoteContact>>() {
      @Override
      @NonNull
      public List<ResolvedRemoteContact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
          final int _cursorIndexOfSystemContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemContactId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTypeLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLabels");
          final LongSparseArray<SystemContact> _collectionSystemContact = new LongSparseArray<SystemContact>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfSystemContactId);
            _collectionSystemContact.put(_tmpKey, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipSystemContactAscoLorratixAppFeaturesContactsDomainModelSystemContact(_collectionSystemContact);
          final List<ResolvedRemoteContact> _result = new ArrayList<ResolvedRemoteContact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ResolvedRemoteContact _item;
            final RemoteContact _tmpRemoteContact;
            final Long _tmpRemoteContactId;
            if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
              _tmpRemoteContactId = null;
            } else {
              _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
            }
            final long _tmpSystemContactId;
            _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _tmpRemoteContact = new RemoteContact(_tmpRemoteContactId,_tmpSystemContactId,_tmpName,_tmpPackageName,_tmpUniqueId,_tmpProfileId,_tmpStatus,_tmpTypeLabels);
            final SystemContact _tmpSystemContact;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfSystemContactId);
            _tmpSystemContact = _collectionSystemContact.get(_tmpKey_1);
            _item = new ResolvedRemoteContact(_tmpRemoteContact,_tmpSystemContact);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findSystemContactByAndroidContactId(final String androidContactId,
      final Continuation<? super SystemContact> $completion) {
    final String _sql = "SELECT * FROM SystemContact WHERE androidContactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (androidContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidContactId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SystemContact>() {
      @Override
      @Nullable
      public SystemContact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemContactId");
          final int _cursorIndexOfAndroidContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidContactId");
          final int _cursorIndexOfTypeLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLabels");
          final SystemContact _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpSystemContactId;
            if (_cursor.isNull(_cursorIndexOfSystemContactId)) {
              _tmpSystemContactId = null;
            } else {
              _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            }
            final String _tmpAndroidContactId;
            if (_cursor.isNull(_cursorIndexOfAndroidContactId)) {
              _tmpAndroidContactId = null;
            } else {
              _tmpAndroidContactId = _cursor.getString(_cursorIndexOfAndroidContactId);
            }
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _result = new SystemContact(_tmpSystemContactId,_tmpAndroidContactId,_tmpTypeLabels);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<SystemContact> findSystemContactByAndroidContactIdFlow(
      final String androidContactId) {
    final String _sql = "SELECT * FROM SystemContact WHERE androidContactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (androidContactId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, androidContactId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SystemContact"}, new Callable<SystemContact>() {
      @Override
      @Nullable
      public SystemContact call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemContactId");
          final int _cursorIndexOfAndroidContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidContactId");
          final int _cursorIndexOfTypeLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLabels");
          final SystemContact _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpSystemContactId;
            if (_cursor.isNull(_cursorIndexOfSystemContactId)) {
              _tmpSystemContactId = null;
            } else {
              _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            }
            final String _tmpAndroidContactId;
            if (_cursor.isNull(_cursorIndexOfAndroidContactId)) {
              _tmpAndroidContactId = null;
            } else {
              _tmpAndroidContactId = _cursor.getString(_cursorIndexOfAndroidContactId);
            }
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _result = new SystemContact(_tmpSystemContactId,_tmpAndroidContactId,_tmpTypeLabels);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object findContactsForSystemContact(final long systemContactId,
      final Continuation<? super List<RemoteContact>> $completion) {
    final String _sql = "SELECT * FROM RemoteContact WHERE systemContactId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, systemContactId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemoteContact>>() {
      @Override
      @NonNull
      public List<RemoteContact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
          final int _cursorIndexOfSystemContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemContactId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTypeLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLabels");
          final List<RemoteContact> _result = new ArrayList<RemoteContact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RemoteContact _item;
            final Long _tmpRemoteContactId;
            if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
              _tmpRemoteContactId = null;
            } else {
              _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
            }
            final long _tmpSystemContactId;
            _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _item = new RemoteContact(_tmpRemoteContactId,_tmpSystemContactId,_tmpName,_tmpPackageName,_tmpUniqueId,_tmpProfileId,_tmpStatus,_tmpTypeLabels);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<SystemContact>> getAllSystemContacts() {
    final String _sql = "SELECT * FROM SystemContact";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SystemContact"}, new Callable<List<SystemContact>>() {
      @Override
      @NonNull
      public List<SystemContact> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSystemContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "systemContactId");
          final int _cursorIndexOfAndroidContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "androidContactId");
          final int _cursorIndexOfTypeLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "typeLabels");
          final List<SystemContact> _result = new ArrayList<SystemContact>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SystemContact _item;
            final Long _tmpSystemContactId;
            if (_cursor.isNull(_cursorIndexOfSystemContactId)) {
              _tmpSystemContactId = null;
            } else {
              _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            }
            final String _tmpAndroidContactId;
            if (_cursor.isNull(_cursorIndexOfAndroidContactId)) {
              _tmpAndroidContactId = null;
            } else {
              _tmpAndroidContactId = _cursor.getString(_cursorIndexOfAndroidContactId);
            }
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _item = new SystemContact(_tmpSystemContactId,_tmpAndroidContactId,_tmpTypeLabels);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Long> getContactsLatestFlagNotificationId(final long remoteContactId) {
    final String _sql = "SELECT notificationId FROM Notification WHERE type = 'FLAG' AND (remoteContactId = ? OR groupId = ?) ORDER BY lastUpdatedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, remoteContactId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, remoteContactId);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"Notification"}, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Long _result;
            if (_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getLong(0);
              }
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getNotification(final long notificationId,
      final Continuation<? super Notification> $completion) {
    final String _sql = "SELECT * FROM Notification WHERE notificationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Notification>() {
      @Override
      @Nullable
      public Notification call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
            final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
            final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
            final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
            final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
            final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final Notification _result;
            if (_cursor.moveToFirst()) {
              final Long _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
              }
              final Long _tmpRemoteContactId;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpRemoteContactId = null;
              } else {
                _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              final String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null;
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              final boolean _tmpIsGrouped;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
              _tmpIsGrouped = _tmp_1 != 0;
              final boolean _tmpIsGroupChat;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
              _tmpIsGroupChat = _tmp_2 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBigTitle;
              if (_cursor.isNull(_cursorIndexOfBigTitle)) {
                _tmpBigTitle = null;
              } else {
                _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpLongText;
              if (_cursor.isNull(_cursorIndexOfLongText)) {
                _tmpLongText = null;
              } else {
                _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
              }
              final String _tmpFlagsMessageType;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
                _tmpFlagsMessageType = null;
              } else {
                _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
              }
              final String _tmpFlagsMessagePayload;
              if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
                _tmpFlagsMessagePayload = null;
              } else {
                _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
              }
              final Long _tmpFlagsMessageThreadId;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
                _tmpFlagsMessageThreadId = null;
              } else {
                _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
              }
              final boolean _tmpIsFromOwner;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
              _tmpIsFromOwner = _tmp_3 != 0;
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final long _tmpLastUpdatedAt;
              _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              final boolean _tmpHasCorrectChannel;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
              _tmpHasCorrectChannel = _tmp_4 != 0;
              final Boolean _tmpIsPublished;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsPublished)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
              }
              _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpSynopsis;
              if (_cursor.isNull(_cursorIndexOfSynopsis)) {
                _tmpSynopsis = null;
              } else {
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
              }
              final String _tmpDerivedIntent;
              if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
                _tmpDerivedIntent = null;
              } else {
                _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
              }
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              final Summarizable.LinkType _tmpLinkType;
              if (_cursor.isNull(_cursorIndexOfLinkType)) {
                _tmpLinkType = null;
              } else {
                _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
              }
              _result = new Notification(_tmpNotificationId,_tmpKey,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getNotificationByKey(final String key,
      final Continuation<? super Notification> $completion) {
    final String _sql = "SELECT * FROM Notification WHERE key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<Notification>() {
      @Override
      @Nullable
      public Notification call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfRemoteContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "remoteContactId");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsGrouped = CursorUtil.getColumnIndexOrThrow(_cursor, "isGrouped");
            final int _cursorIndexOfIsGroupChat = CursorUtil.getColumnIndexOrThrow(_cursor, "isGroupChat");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfBigTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "bigTitle");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            final int _cursorIndexOfLongText = CursorUtil.getColumnIndexOrThrow(_cursor, "longText");
            final int _cursorIndexOfFlagsMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessageType");
            final int _cursorIndexOfFlagsMessagePayload = CursorUtil.getColumnIndexOrThrow(_cursor, "flagsMessagePayload");
            final int _cursorIndexOfFlagsMessageThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfIsFromOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromOwner");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
            final int _cursorIndexOfHasCorrectChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCorrectChannel");
            final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "isPublished");
            final int _cursorIndexOfSynopsis = CursorUtil.getColumnIndexOrThrow(_cursor, "synopsis");
            final int _cursorIndexOfDerivedIntent = CursorUtil.getColumnIndexOrThrow(_cursor, "derivedIntent");
            final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
            final int _cursorIndexOfLinkType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkType");
            final Notification _result;
            if (_cursor.moveToFirst()) {
              final Long _tmpNotificationId;
              if (_cursor.isNull(_cursorIndexOfNotificationId)) {
                _tmpNotificationId = null;
              } else {
                _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
              }
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
              }
              final Long _tmpRemoteContactId;
              if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
                _tmpRemoteContactId = null;
              } else {
                _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
              }
              final String _tmpPackageName;
              if (_cursor.isNull(_cursorIndexOfPackageName)) {
                _tmpPackageName = null;
              } else {
                _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
              }
              final String _tmpProfileId;
              if (_cursor.isNull(_cursorIndexOfProfileId)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
              }
              final String _tmpResourceId;
              if (_cursor.isNull(_cursorIndexOfResourceId)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
              }
              final String _tmpTag;
              if (_cursor.isNull(_cursorIndexOfTag)) {
                _tmpTag = null;
              } else {
                _tmpTag = _cursor.getString(_cursorIndexOfTag);
              }
              final int _tmpState;
              _tmpState = _cursor.getInt(_cursorIndexOfState);
              final NotificationType _tmpType;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __typeConverters_1.toNotificationType(_tmp);
              final boolean _tmpIsGrouped;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsGrouped);
              _tmpIsGrouped = _tmp_1 != 0;
              final boolean _tmpIsGroupChat;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsGroupChat);
              _tmpIsGroupChat = _tmp_2 != 0;
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBigTitle;
              if (_cursor.isNull(_cursorIndexOfBigTitle)) {
                _tmpBigTitle = null;
              } else {
                _tmpBigTitle = _cursor.getString(_cursorIndexOfBigTitle);
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final String _tmpLongText;
              if (_cursor.isNull(_cursorIndexOfLongText)) {
                _tmpLongText = null;
              } else {
                _tmpLongText = _cursor.getString(_cursorIndexOfLongText);
              }
              final String _tmpFlagsMessageType;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageType)) {
                _tmpFlagsMessageType = null;
              } else {
                _tmpFlagsMessageType = _cursor.getString(_cursorIndexOfFlagsMessageType);
              }
              final String _tmpFlagsMessagePayload;
              if (_cursor.isNull(_cursorIndexOfFlagsMessagePayload)) {
                _tmpFlagsMessagePayload = null;
              } else {
                _tmpFlagsMessagePayload = _cursor.getString(_cursorIndexOfFlagsMessagePayload);
              }
              final Long _tmpFlagsMessageThreadId;
              if (_cursor.isNull(_cursorIndexOfFlagsMessageThreadId)) {
                _tmpFlagsMessageThreadId = null;
              } else {
                _tmpFlagsMessageThreadId = _cursor.getLong(_cursorIndexOfFlagsMessageThreadId);
              }
              final boolean _tmpIsFromOwner;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFromOwner);
              _tmpIsFromOwner = _tmp_3 != 0;
              final Long _tmpTimestamp;
              if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                _tmpTimestamp = null;
              } else {
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              }
              final long _tmpLastUpdatedAt;
              _tmpLastUpdatedAt = _cursor.getLong(_cursorIndexOfLastUpdatedAt);
              final boolean _tmpHasCorrectChannel;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfHasCorrectChannel);
              _tmpHasCorrectChannel = _tmp_4 != 0;
              final Boolean _tmpIsPublished;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsPublished)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsPublished);
              }
              _tmpIsPublished = _tmp_5 == null ? null : _tmp_5 != 0;
              final String _tmpSynopsis;
              if (_cursor.isNull(_cursorIndexOfSynopsis)) {
                _tmpSynopsis = null;
              } else {
                _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
              }
              final String _tmpDerivedIntent;
              if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
                _tmpDerivedIntent = null;
              } else {
                _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
              }
              final String _tmpLink;
              if (_cursor.isNull(_cursorIndexOfLink)) {
                _tmpLink = null;
              } else {
                _tmpLink = _cursor.getString(_cursorIndexOfLink);
              }
              final Summarizable.LinkType _tmpLinkType;
              if (_cursor.isNull(_cursorIndexOfLinkType)) {
                _tmpLinkType = null;
              } else {
                _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
              }
              _result = new Notification(_tmpNotificationId,_tmpKey,_tmpRemoteContactId,_tmpPackageName,_tmpProfileId,_tmpResourceId,_tmpTag,_tmpState,_tmpType,_tmpIsGrouped,_tmpIsGroupChat,_tmpTitle,_tmpBigTitle,_tmpText,_tmpLongText,_tmpFlagsMessageType,_tmpFlagsMessagePayload,_tmpFlagsMessageThreadId,_tmpIsFromOwner,_tmpTimestamp,_tmpLastUpdatedAt,_tmpHasCorrectChannel,_tmpIsPublished,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<Integer> countNotifications() {
    final String _sql = "SELECT COUNT(DISTINCT Notification.notificationId) FROM Notification LEFT JOIN Message ON Message.notificationId = Notification.notificationId LEFT JOIN RemoteContact as NotificationContact ON NotificationContact.remoteContactId = Notification.remoteContactId LEFT JOIN SystemContact as NotificationSystemContact ON NotificationSystemContact.systemContactId = NotificationContact.systemContactId ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Notification", "Message",
        "RemoteContact", "SystemContact"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> countByState(final int state) {
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE state & ? = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2;
    _statement.bindLong(_argIndex, state);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Notification"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> countByState(final int stateOne, final int stateTwo) {
    final String _sql = "SELECT COUNT(*) FROM Notification WHERE (state & 1 = 1) AND (state & 2 = 0) AND (state & ? = 1 OR state & ? = 2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, stateOne);
    _argIndex = 2;
    _statement.bindLong(_argIndex, stateTwo);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Notification"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Integer> countAllUnreadMessages() {
    final String _sql = "SELECT COUNT(*) FROM Message WHERE isRead = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Message"}, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<NotificationWithRelation> getNotificationWithRelations(final long notificationId) {
    return InputsDao.DefaultImpls.getNotificationWithRelations(InputsDao_Impl.this, notificationId);
  }

  @Override
  public Object getNotificationWithRelationsSync(final long notificationId,
      final Continuation<? super NotificationWithRelation> $completion) {
    return InputsDao.DefaultImpls.getNotificationWithRelationsSync(InputsDao_Impl.this, notificationId, $completion);
  }

  @Override
  public Flow<List<NotificationIdTypePair>> getFilteredNotificationIds(final Bundle queryParams,
      final Integer limit, final Integer offset) {
    return InputsDao.DefaultImpls.getFilteredNotificationIds(InputsDao_Impl.this, queryParams, limit, offset);
  }

  @Override
  public Flow<Integer> countFilteredNotifications(final Bundle queryParams) {
    return InputsDao.DefaultImpls.countFilteredNotifications(InputsDao_Impl.this, queryParams);
  }

  @Override
  public Object insertContact(final ResolvedRemoteContact resolvedRemoteContact,
      final Continuation<? super ResolvedRemoteContact> $completion) {
    return InputsDao.DefaultImpls.insertContact(InputsDao_Impl.this, resolvedRemoteContact, $completion);
  }

  @Override
  public Flow<List<NotificationWithRelation>> getByState(final int state, final Integer limit,
      final Integer offset) {
    return InputsDao.DefaultImpls.getByState(InputsDao_Impl.this, state, limit, offset);
  }

  @Override
  public Flow<List<NotificationWithRelation>> getAllGroupedFlagsThreads(final int notificationState,
      final int limit, final int offset) {
    return InputsDao.DefaultImpls.getAllGroupedFlagsThreads(InputsDao_Impl.this, notificationState, limit, offset);
  }

  @Override
  public Flow<List<NotificationWithRelation>> getAllNotifications(final Integer limit,
      final Integer offset) {
    return InputsDao.DefaultImpls.getAllNotifications(InputsDao_Impl.this, limit, offset);
  }

  @Override
  public Object getTypedNotificationsById(final List<NotificationIdTypePair> list,
      final Continuation<? super List<? extends NotificationWithRelation>> $completion) {
    return InputsDao.DefaultImpls.getTypedNotificationsById(InputsDao_Impl.this, list, $completion);
  }

  @Override
  public Flow<List<NotificationWithRelation>> getFilteredNotifications(final Bundle queryParams,
      final Integer limit, final Integer offset) {
    return InputsDao.DefaultImpls.getFilteredNotifications(InputsDao_Impl.this, queryParams, limit, offset);
  }

  @Override
  public void deleteAll() {
    InputsDao.DefaultImpls.deleteAll(InputsDao_Impl.this);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __LinkType_enumToString(@NonNull final Summarizable.LinkType _value) {
    switch (_value) {
      case GOOGLE_MAPS: return "GOOGLE_MAPS";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private void __fetchRelationshipSystemContactAscoLorratixAppFeaturesContactsDomainModelSystemContact(
      @NonNull final LongSparseArray<SystemContact> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipSystemContactAscoLorratixAppFeaturesContactsDomainModelSystemContact(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `systemContactId`,`androidContactId`,`typeLabels` FROM `SystemContact` WHERE `systemContactId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "systemContactId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSystemContactId = 0;
      final int _cursorIndexOfAndroidContactId = 1;
      final int _cursorIndexOfTypeLabels = 2;
      while (_cursor.moveToNext()) {
        final Long _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final SystemContact _item_1;
            final Long _tmpSystemContactId;
            if (_cursor.isNull(_cursorIndexOfSystemContactId)) {
              _tmpSystemContactId = null;
            } else {
              _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            }
            final String _tmpAndroidContactId;
            if (_cursor.isNull(_cursorIndexOfAndroidContactId)) {
              _tmpAndroidContactId = null;
            } else {
              _tmpAndroidContactId = _cursor.getString(_cursorIndexOfAndroidContactId);
            }
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _item_1 = new SystemContact(_tmpSystemContactId,_tmpAndroidContactId,_tmpTypeLabels);
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipRemoteContactAscoLorratixAppFeaturesContactsDomainModelResolvedRemoteContact(
      @NonNull final LongSparseArray<ResolvedRemoteContact> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipRemoteContactAscoLorratixAppFeaturesContactsDomainModelResolvedRemoteContact(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `remoteContactId`,`systemContactId`,`name`,`packageName`,`uniqueId`,`profileId`,`status`,`typeLabels` FROM `RemoteContact` WHERE `remoteContactId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "remoteContactId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfRemoteContactId = 0;
      final int _cursorIndexOfSystemContactId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfPackageName = 3;
      final int _cursorIndexOfUniqueId = 4;
      final int _cursorIndexOfProfileId = 5;
      final int _cursorIndexOfStatus = 6;
      final int _cursorIndexOfTypeLabels = 7;
      final LongSparseArray<SystemContact> _collectionSystemContact = new LongSparseArray<SystemContact>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfSystemContactId);
        _collectionSystemContact.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipSystemContactAscoLorratixAppFeaturesContactsDomainModelSystemContact(_collectionSystemContact);
      while (_cursor.moveToNext()) {
        final Long _tmpKey_1;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        }
        if (_tmpKey_1 != null) {
          if (_map.containsKey(_tmpKey_1)) {
            final ResolvedRemoteContact _item_1;
            final RemoteContact _tmpRemoteContact;
            final Long _tmpRemoteContactId;
            if (_cursor.isNull(_cursorIndexOfRemoteContactId)) {
              _tmpRemoteContactId = null;
            } else {
              _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
            }
            final long _tmpSystemContactId;
            _tmpSystemContactId = _cursor.getLong(_cursorIndexOfSystemContactId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpUniqueId;
            if (_cursor.isNull(_cursorIndexOfUniqueId)) {
              _tmpUniqueId = null;
            } else {
              _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            }
            final String _tmpProfileId;
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
            }
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final Set<String> _tmpTypeLabels;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTypeLabels)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTypeLabels);
            }
            _tmpTypeLabels = __setJsonConverter.toSet(_tmp);
            _tmpRemoteContact = new RemoteContact(_tmpRemoteContactId,_tmpSystemContactId,_tmpName,_tmpPackageName,_tmpUniqueId,_tmpProfileId,_tmpStatus,_tmpTypeLabels);
            final SystemContact _tmpSystemContact;
            final long _tmpKey_2;
            _tmpKey_2 = _cursor.getLong(_cursorIndexOfSystemContactId);
            _tmpSystemContact = _collectionSystemContact.get(_tmpKey_2);
            _item_1 = new ResolvedRemoteContact(_tmpRemoteContact,_tmpSystemContact);
            _map.put(_tmpKey_1, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private Summarizable.LinkType __LinkType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "GOOGLE_MAPS": return Summarizable.LinkType.GOOGLE_MAPS;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private void __fetchRelationshipMessageAscoLorratixAppFeaturesMessagesDomainModelMessageWithSender(
      @NonNull final LongSparseArray<ArrayList<MessageWithSender>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipMessageAscoLorratixAppFeaturesMessagesDomainModelMessageWithSender(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `notificationId`,`remoteContactId`,`timestamp`,`body`,`isRead`,`synopsis`,`derivedIntent`,`link`,`linkType`,`messageId` FROM `Message` WHERE `notificationId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "notificationId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfNotificationId = 0;
      final int _cursorIndexOfRemoteContactId = 1;
      final int _cursorIndexOfTimestamp = 2;
      final int _cursorIndexOfBody = 3;
      final int _cursorIndexOfIsRead = 4;
      final int _cursorIndexOfSynopsis = 5;
      final int _cursorIndexOfDerivedIntent = 6;
      final int _cursorIndexOfLink = 7;
      final int _cursorIndexOfLinkType = 8;
      final int _cursorIndexOfMessageId = 9;
      final LongSparseArray<ResolvedRemoteContact> _collectionResolvedRemoteContact = new LongSparseArray<ResolvedRemoteContact>();
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfRemoteContactId);
        _collectionResolvedRemoteContact.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipRemoteContactAscoLorratixAppFeaturesContactsDomainModelResolvedRemoteContact(_collectionResolvedRemoteContact);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<MessageWithSender> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final MessageWithSender _item_1;
          final Message _tmpMessage;
          final long _tmpNotificationId;
          _tmpNotificationId = _cursor.getLong(_cursorIndexOfNotificationId);
          final long _tmpRemoteContactId;
          _tmpRemoteContactId = _cursor.getLong(_cursorIndexOfRemoteContactId);
          final long _tmpTimestamp;
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
          final String _tmpBody;
          if (_cursor.isNull(_cursorIndexOfBody)) {
            _tmpBody = null;
          } else {
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
          }
          final boolean _tmpIsRead;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRead);
          _tmpIsRead = _tmp != 0;
          final String _tmpSynopsis;
          if (_cursor.isNull(_cursorIndexOfSynopsis)) {
            _tmpSynopsis = null;
          } else {
            _tmpSynopsis = _cursor.getString(_cursorIndexOfSynopsis);
          }
          final String _tmpDerivedIntent;
          if (_cursor.isNull(_cursorIndexOfDerivedIntent)) {
            _tmpDerivedIntent = null;
          } else {
            _tmpDerivedIntent = _cursor.getString(_cursorIndexOfDerivedIntent);
          }
          final String _tmpLink;
          if (_cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
          }
          final Summarizable.LinkType _tmpLinkType;
          if (_cursor.isNull(_cursorIndexOfLinkType)) {
            _tmpLinkType = null;
          } else {
            _tmpLinkType = __LinkType_stringToEnum(_cursor.getString(_cursorIndexOfLinkType));
          }
          _tmpMessage = new Message(_tmpNotificationId,_tmpRemoteContactId,_tmpTimestamp,_tmpBody,_tmpIsRead,_tmpSynopsis,_tmpDerivedIntent,_tmpLink,_tmpLinkType);
          final Long _tmpMessageId;
          if (_cursor.isNull(_cursorIndexOfMessageId)) {
            _tmpMessageId = null;
          } else {
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
          }
          _tmpMessage.setMessageId(_tmpMessageId);
          final ResolvedRemoteContact _tmpResolvedRemoteContact;
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_cursorIndexOfRemoteContactId);
          _tmpResolvedRemoteContact = _collectionResolvedRemoteContact.get(_tmpKey_2);
          _item_1 = new MessageWithSender(_tmpMessage,_tmpResolvedRemoteContact);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
