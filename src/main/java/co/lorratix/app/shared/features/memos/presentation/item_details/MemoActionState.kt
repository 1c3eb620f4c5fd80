/*
 * Each of the four action variants carries only an enabled flag, passed straight up to the shared
 * base.
 */
package co.lorratix.app.shared.features.memos.presentation.item_details

sealed class MemoActionState(val enabled: Boolean) {
    class Create(enabled: Boolean) : MemoActionState(enabled)
    class Update(enabled: Boolean) : MemoActionState(enabled)
    class Next(enabled: Boolean) : MemoActionState(enabled)
    class None(enabled: Boolean) : MemoActionState(enabled)
}
