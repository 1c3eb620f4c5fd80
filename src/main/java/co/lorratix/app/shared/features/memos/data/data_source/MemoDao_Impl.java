package co.lorratix.app.shared.features.memos.data.data_source;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import co.lorratix.app.features.messages.domain.model.Note;
import co.lorratix.app.features.messages.domain.model.Reminder;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemoDao_Impl implements MemoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Reminder> __insertionAdapterOfReminder;

  private final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  private final EntityDeletionOrUpdateAdapter<Reminder> __deletionAdapterOfReminder;

  private final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReminderState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReminderState_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdateNoteNotificationState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReminderNotificationState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExpiredReminders;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllNotes;

  public MemoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReminder = new EntityInsertionAdapter<Reminder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `reminder` (`reminder_id`,`text`,`reminder_expiry_timestamp`,`isSpecificTime`,`reminder_completed`,`createdTimestamp`,`reminder_updated_timestamp`,`reminder_notification_state`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Reminder entity) {
        if (entity.getReminderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getReminderId());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        statement.bindLong(3, entity.getExpiryTimestamp());
        final int _tmp = entity.isSpecificTime() ? 1 : 0;
        statement.bindLong(4, _tmp);
        statement.bindLong(5, entity.getCompleted());
        statement.bindLong(6, entity.getCreatedTimestamp());
        statement.bindLong(7, entity.getUpdatedTimestamp());
        statement.bindLong(8, entity.getNotificationState());
      }
    };
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `note` (`note_id`,`text`,`note_completed`,`createdTimestamp`,`note_updated_timestamp`,`note_notification_state`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Note entity) {
        if (entity.getNoteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getNoteId());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        final int _tmp = entity.getCompleted() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, entity.getCreatedTimestamp());
        statement.bindLong(5, entity.getUpdatedTimestamp());
        statement.bindLong(6, entity.getNotificationState());
      }
    };
    this.__deletionAdapterOfReminder = new EntityDeletionOrUpdateAdapter<Reminder>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `reminder` WHERE `reminder_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Reminder entity) {
        if (entity.getReminderId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getReminderId());
        }
      }
    };
    this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `note` WHERE `note_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Note entity) {
        if (entity.getNoteId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getNoteId());
        }
      }
    };
    this.__preparedStmtOfUpdateReminderState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE reminder SET reminder_completed = ? WHERE reminder_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReminderState_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE reminder SET reminder_completed = ?, reminder_updated_timestamp = ? WHERE reminder_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateNoteNotificationState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE note SET note_notification_state = ? WHERE note_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReminderNotificationState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE reminder SET reminder_notification_state = ? WHERE reminder_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllExpiredReminders = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM reminder WHERE reminder_completed = 1 AND (reminder_expiry_timestamp > 0 AND reminder_expiry_timestamp < ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllNotes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM note WHERE note_completed = 1";
        return _query;
      }
    };
  }

  @Override
  public long insertReminder(final Reminder reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfReminder.insertAndReturnId(reminder);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNote(final Note note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNote.insert(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReminder(final Reminder reminder) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReminder.handle(reminder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNote(final Note note) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNote.handle(note);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateReminderState(final long reminderId, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReminderState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, reminderId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateReminderState.release(_stmt);
    }
  }

  @Override
  public void updateReminderState(final long reminderId, final long updatedTimestamp,
      final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReminderState_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updatedTimestamp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, reminderId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateReminderState_1.release(_stmt);
    }
  }

  @Override
  public void updateNoteNotificationState(final long noteId, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoteNotificationState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, noteId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateNoteNotificationState.release(_stmt);
    }
  }

  @Override
  public void updateReminderNotificationState(final long reminderId, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReminderNotificationState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, reminderId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateReminderNotificationState.release(_stmt);
    }
  }

  @Override
  public void deleteAllExpiredReminders(final long now) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExpiredReminders.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, now);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllExpiredReminders.release(_stmt);
    }
  }

  @Override
  public void deleteAllNotes() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllNotes.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllNotes.release(_stmt);
    }
  }

  @Override
  public Flow<List<Note>> getNotes() {
    final String _sql = "SELECT * FROM note ORDER BY CASE WHEN note_completed = 1 THEN 1 ELSE 0 END, CAST(note_updated_timestamp AS STRING)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"note"}, new Callable<List<Note>>() {
      @Override
      @NonNull
      public List<Note> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "note_completed");
          final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
          final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "note_updated_timestamp");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "note_notification_state");
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Note _item;
            final Long _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp != 0;
            final long _tmpCreatedTimestamp;
            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
            final long _tmpUpdatedTimestamp;
            _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
            final int _tmpNotificationState;
            _tmpNotificationState = _cursor.getInt(_cursorIndexOfNotificationState);
            _item = new Note(_tmpNoteId,_tmpText,_tmpCompleted,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpNotificationState);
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
  public Flow<List<Note>> getNotes(final int notificationState) {
    final String _sql = "SELECT * FROM note WHERE note_notification_state != ? ORDER BY CASE WHEN note_completed = 1 THEN 1 ELSE 0 END, CAST(note_updated_timestamp AS STRING)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationState);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"note"}, new Callable<List<Note>>() {
      @Override
      @NonNull
      public List<Note> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "note_completed");
          final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
          final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "note_updated_timestamp");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "note_notification_state");
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Note _item;
            final Long _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getLong(_cursorIndexOfNoteId);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpCompleted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCompleted);
            _tmpCompleted = _tmp != 0;
            final long _tmpCreatedTimestamp;
            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
            final long _tmpUpdatedTimestamp;
            _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
            final int _tmpNotificationState;
            _tmpNotificationState = _cursor.getInt(_cursorIndexOfNotificationState);
            _item = new Note(_tmpNoteId,_tmpText,_tmpCompleted,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpNotificationState);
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
  public Flow<List<Reminder>> getReminders(final long expiry) {
    final String _sql = "SELECT * FROM reminder WHERE reminder_completed = 1 OR (reminder_expiry_timestamp=0 OR reminder_expiry_timestamp > ?) ORDER BY reminder_completed, reminder_expiry_timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, expiry);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reminder"}, new Callable<List<Reminder>>() {
      @Override
      @NonNull
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfExpiryTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_expiry_timestamp");
          final int _cursorIndexOfIsSpecificTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecificTime");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_completed");
          final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
          final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_updated_timestamp");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_notification_state");
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reminder _item;
            final Long _tmpReminderId;
            if (_cursor.isNull(_cursorIndexOfReminderId)) {
              _tmpReminderId = null;
            } else {
              _tmpReminderId = _cursor.getLong(_cursorIndexOfReminderId);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final long _tmpExpiryTimestamp;
            _tmpExpiryTimestamp = _cursor.getLong(_cursorIndexOfExpiryTimestamp);
            final boolean _tmpIsSpecificTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSpecificTime);
            _tmpIsSpecificTime = _tmp != 0;
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final long _tmpCreatedTimestamp;
            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
            final long _tmpUpdatedTimestamp;
            _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
            final int _tmpNotificationState;
            _tmpNotificationState = _cursor.getInt(_cursorIndexOfNotificationState);
            _item = new Reminder(_tmpReminderId,_tmpText,_tmpExpiryTimestamp,_tmpIsSpecificTime,_tmpCompleted,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpNotificationState);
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
  public Flow<List<Reminder>> getReminders(final int notificationState) {
    final String _sql = "SELECT * FROM reminder WHERE reminder_notification_state != ? ORDER BY reminder_completed, reminder_expiry_timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationState);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reminder"}, new Callable<List<Reminder>>() {
      @Override
      @NonNull
      public List<Reminder> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_id");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfExpiryTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_expiry_timestamp");
          final int _cursorIndexOfIsSpecificTime = CursorUtil.getColumnIndexOrThrow(_cursor, "isSpecificTime");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_completed");
          final int _cursorIndexOfCreatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTimestamp");
          final int _cursorIndexOfUpdatedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_updated_timestamp");
          final int _cursorIndexOfNotificationState = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_notification_state");
          final List<Reminder> _result = new ArrayList<Reminder>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Reminder _item;
            final Long _tmpReminderId;
            if (_cursor.isNull(_cursorIndexOfReminderId)) {
              _tmpReminderId = null;
            } else {
              _tmpReminderId = _cursor.getLong(_cursorIndexOfReminderId);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final long _tmpExpiryTimestamp;
            _tmpExpiryTimestamp = _cursor.getLong(_cursorIndexOfExpiryTimestamp);
            final boolean _tmpIsSpecificTime;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSpecificTime);
            _tmpIsSpecificTime = _tmp != 0;
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final long _tmpCreatedTimestamp;
            _tmpCreatedTimestamp = _cursor.getLong(_cursorIndexOfCreatedTimestamp);
            final long _tmpUpdatedTimestamp;
            _tmpUpdatedTimestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
            final int _tmpNotificationState;
            _tmpNotificationState = _cursor.getInt(_cursorIndexOfNotificationState);
            _item = new Reminder(_tmpReminderId,_tmpText,_tmpExpiryTimestamp,_tmpIsSpecificTime,_tmpCompleted,_tmpCreatedTimestamp,_tmpUpdatedTimestamp,_tmpNotificationState);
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
  public Flow<Integer> getRemindersCount(final int notificationState) {
    final String _sql = "SELECT count(*) FROM reminder WHERE reminder_notification_state != ? AND (reminder_completed = 0 OR reminder_completed = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationState);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reminder"}, new Callable<Integer>() {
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
  public Flow<Integer> getNotesCount(final int notificationState) {
    final String _sql = "SELECT count(*) FROM note WHERE note_notification_state != ? AND (note_completed = 0 OR note_completed = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, notificationState);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"note"}, new Callable<Integer>() {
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
