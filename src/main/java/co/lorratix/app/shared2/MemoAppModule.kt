/*
 * Dagger module that wires the memo feature: one Room database, one repository wrapping its DAO,
 * and one bundle of use cases built on that repository. Each provider is a singleton, so every
 * consumer of MemoUseCases shares the same repository and database connection. Dagger resolves the
 * order itself: the database is built first, then the repository from its DAO, then the use cases
 * from the repository and the Application.
 */
package co.lorratix.app.shared2

import android.app.Application
import androidx.room.Room
import co.lorratix.app.shared.features.memos.data.data_source.MemoDatabase
import co.lorratix.app.shared.features.memos.data.repository.MemoRepositoryImpl
import co.lorratix.app.shared.features.memos.domain.repository.MemoRepository
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.ChangeReminderState
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.CreateNoteUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.CreateReminderUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.DeleteAllExpiredReminders
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.DeleteAllNotes
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.DeleteNoteUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.DeleteReminderUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.GetNotesCount
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.GetNotesUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.GetRemindersCount
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.GetRemindersUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.InsertNoteUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.MemoUseCases
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.UpdateNoteNotificationState
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.UpdateNoteUseCase
import co.lorratix.app.shared.features.memos.domain.use_case.inputs.UpdateReminderNotificationState
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MemoAppModule {

    @Provides
    @Singleton
    fun provideMemoDatabase(app: Application): MemoDatabase {
        // The database file is named "memo_db". With fallbackToDestructiveMigration, Room drops
        // and recreates the tables when the schema version changes and no migration path exists,
        // so stored memos are lost on such an upgrade.
        return Room.databaseBuilder(
            app,
            MemoDatabase::class.java,
            "memo_db"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun providesMemoRepository(db: MemoDatabase): MemoRepository {
        // Exposed as the MemoRepository interface, so use cases depend on the abstraction rather
        // than the Room-backed implementation.
        return MemoRepositoryImpl(db.dao)
    }

    @Provides
    @Singleton
    fun provideMemoUseCases(application: Application, repository: MemoRepository): MemoUseCases {
        // Every use case receives the same repository instance. Only CreateNoteUseCase also takes
        // a Context, and it gets the application context rather than the Application object, so it
        // holds no shorter-lived context.
        return MemoUseCases(
            createReminderUseCase = CreateReminderUseCase(repository = repository),
            getRemindersUseCase = GetRemindersUseCase(memoRepository = repository),
            deleteReminderUseCase = DeleteReminderUseCase(memoRepository = repository),
            deleteAllExpiredReminders = DeleteAllExpiredReminders(repository = repository),
            createNoteUseCase = CreateNoteUseCase(context = application.applicationContext, repository = repository),
            insertNoteUseCase = InsertNoteUseCase(repository = repository),
            getNotesUseCase = GetNotesUseCase(repository = repository),
            deleteNoteUseCase = DeleteNoteUseCase(repository = repository),
            updateNoteUseCase = UpdateNoteUseCase(repository = repository),
            changeReminderState = ChangeReminderState(repository = repository),
            updateReminderNotificationState = UpdateReminderNotificationState(repository = repository),
            updateNoteNotificationState = UpdateNoteNotificationState(repository = repository),
            getRemindersCount = GetRemindersCount(repository = repository),
            getNotesCount = GetNotesCount(repository = repository),
            deleteAllNotes = DeleteAllNotes(repository = repository),
        )
    }

}
