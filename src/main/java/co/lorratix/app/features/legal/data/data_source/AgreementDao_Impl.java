/*
 * Stores and reads the user's acceptance of the terms and the privacy policy in the Room table
 * Agreement. Inserting runs as a suspending call inside a transaction, while revoking deletes all
 * rows in a blocking call on the caller's thread. Reading returns a Flow that re-runs its query
 * whenever the table changes and emits the newest row, or null if the table is empty. The
 * constructor builds the insert adapter and the shared delete statement once, and the methods
 * reuse both for as long as this object exists.
 */
package co.lorratix.app.features.legal.data.data_source;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.lorratix.app.features.legal.data.model.Agreement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AgreementDao_Impl implements AgreementDao {
  private final RoomDatabase __db;

  /**
   * Turns an Agreement into the three bound values of the insert statement.
   */
  private final EntityInsertionAdapter<Agreement> __insertionAdapterOfAgreement;

  /**
   * A single prepared delete that revokeAgreement borrows with acquire() and must hand back with
   * release().
   */
  private final SharedSQLiteStatement __preparedStmtOfRevokeAgreement;

  public AgreementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgreement = new EntityInsertionAdapter<Agreement>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, an agreement whose timestamp already exists replaces that row.
        return "INSERT OR REPLACE INTO `Agreement` (`timestamp`,`agreed_terms_and_conditions`,`agreed_privacy_policy`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Agreement value) {
        // SQLite has no boolean type, so the two flags below are stored as 1 for true and 0 for
        // false, and getLatestAgreement reverses this.
        stmt.bindLong(1, value.getTimestamp());
        final int _tmp;
        _tmp = value.getAgreedTermsAndConditions() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAgreedPrivacyPolicy() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
    // The delete has no WHERE clause, so revoking removes every stored agreement, not only the
    // newest one.
    this.__preparedStmtOfRevokeAgreement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM agreement";
        return _query;
      }
    };
  }

  @Override
  public Object insertAgreement(final Agreement agreement, final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable inside a transaction and suspend the caller until
    // it finishes; if the insert throws, setTransactionSuccessful is skipped and endTransaction
    // rolls the write back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAgreement.insert(agreement);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void revokeAgreement() {
    // Throws if called from inside a suspending transaction, since this blocking method would run
    // its own transaction on the calling thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRevokeAgreement.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement even when the delete or the
      // transaction throws, so later calls can acquire it again.
      __preparedStmtOfRevokeAgreement.release(_stmt);
    }
  }

  @Override
  public Flow<Agreement> getLatestAgreement() {
    // Sorting by timestamp descending and keeping one row yields the most recent agreement; for
    // example, rows with timestamps 100 and 250 give the 250 row.
    final String _sql = "SELECT * FROM agreement ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing the agreement table means any insert or revoke through this database re-runs the
    // query and emits a new value.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"agreement"}, new Callable<Agreement>() {
      @Override
      public Agreement call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfAgreedTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "agreed_terms_and_conditions");
          final int _cursorIndexOfAgreedPrivacyPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "agreed_privacy_policy");
          final Agreement _result;
          // An empty table, such as after revokeAgreement, makes the Flow emit null rather than
          // throw.
          if(_cursor.moveToFirst()) {
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final boolean _tmpAgreedTermsAndConditions;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAgreedTermsAndConditions);
            // Any non-zero stored value counts as agreed, matching the 1 or 0 written by the
            // insert adapter.
            _tmpAgreedTermsAndConditions = _tmp != 0;
            final boolean _tmpAgreedPrivacyPolicy;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAgreedPrivacyPolicy);
            _tmpAgreedPrivacyPolicy = _tmp_1 != 0;
            _result = new Agreement(_tmpTimestamp,_tmpAgreedTermsAndConditions,_tmpAgreedPrivacyPolicy);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is returned only when this callable is garbage-collected, because
      // the Flow may re-run the query many times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The entity holds only longs and booleans, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
