/*
 * Chooses which action the memo's button area shows from selection, title, id and the requested
 * type; every result carries whether the title has non-blank text.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

/**
 * Desired state to manage the action view inside a button area.
 */
fun MemoType.handleMemoActionState(
    isUnSelected: Boolean,
    id: Long?,
    title: String?,
    newType: MemoType,
): MemoActionState = run {
    val validTitle = !title.isNullOrBlank()
    when (newType) {
        MemoType.New -> {
            when {
                isUnSelected ->
                    MemoActionState.Next(validTitle)

                // A non-null but blank title also gives Next, with the flag false.
                title != null && title.isBlank() ->
                    MemoActionState.Next(validTitle)

                // Here the receiver is List, since newType is New; a null id passes, and only -1
                // falls through to Create.
                this != newType && (id == null || id != -1L) ->
                    MemoActionState.Update(validTitle)

                else ->
                    MemoActionState.Create(validTitle)
            }
        }

        // List always yields None, whatever the other inputs are.
        MemoType.List -> MemoActionState.None(validTitle)
    }
}
