package co.lorratix.app.shared.features.memos.presentation.item_details

/**
 * Value is what fromValue matches on; values must stay unique since firstOrNull returns the first
 * match.
 */
enum class MemoType(val value: Int) { New(value = 0), List(value = 1) ;

    companion object {
        // Unknown or missing values fall back to List
        fun fromValue(value: Int?): MemoType {
            // For example, 0 gives New; 1, 7 or null give List.
            return value?.let { it -> MemoType.entries.firstOrNull { it.value == value } } ?: List
        }
    }
}
