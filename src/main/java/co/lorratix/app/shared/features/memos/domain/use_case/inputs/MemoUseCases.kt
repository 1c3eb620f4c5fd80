/*
 * Bundles the fifteen memo use cases, covering reminders and notes, into one value so that a
 * caller receives them together and reaches each through a named property.
 */
package co.lorratix.app.shared.features.memos.domain.use_case.inputs

/**
 * As a data class it derives equals, hashCode, copy and toString from all fifteen fields.
 */
data class MemoUseCases (
    val createReminderUseCase: CreateReminderUseCase,
    val getRemindersUseCase: GetRemindersUseCase,
    val deleteReminderUseCase: DeleteReminderUseCase,
    val deleteAllExpiredReminders: DeleteAllExpiredReminders,
    val createNoteUseCase: CreateNoteUseCase,
    val insertNoteUseCase: InsertNoteUseCase,
    val getNotesUseCase: GetNotesUseCase,
    val deleteNoteUseCase: DeleteNoteUseCase,
    val updateNoteUseCase: UpdateNoteUseCase,
    val changeReminderState: ChangeReminderState,
    val updateReminderNotificationState: UpdateReminderNotificationState,
    val updateNoteNotificationState: UpdateNoteNotificationState,
    val getRemindersCount: GetRemindersCount,
    val getNotesCount: GetNotesCount,
    val deleteAllNotes: DeleteAllNotes
)
