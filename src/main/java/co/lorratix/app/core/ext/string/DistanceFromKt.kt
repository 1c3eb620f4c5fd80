/*
 * Scores how far the receiver is from token2 using a single-row edit table: the first pass fills
 * matrix against token2[0], and each later pass folds in one more character of token2; "ab"
 * against "ab" ends at 0.
 */
package co.lorratix.app.core.ext.string

fun String.distanceFrom(token2: String): Int {
    val matrix = IntArray(this.length + 1)

    for (i in 1..length) {
        matrix[i] =
            if (this[i - 1] == token2[0]) calcMin(
                matrix[i - 1],
                i - 1,
                i
            ) else calcMin(matrix[i - 1], i - 1, i) + 1
    }

    var result = matrix[length]
    for (j in 1 until token2.length) {
        var a = j + 1
        result = a
        for (i in 1..length) {
            // matrix[i - 1] still holds the previous pass's value here, so the write below must
            // stay after this read.
            result = if (this[i - 1] == token2[j]) calcMin(
                a,
                matrix[i - 1],
                matrix[i]
            ) else calcMin(a, matrix[i - 1], matrix[i]) + 1
            // The slot keeps the value from before this step
            matrix[i - 1] = a
            a = result
        }
        matrix[length] = result
    }

    return result
}

private fun calcMin(a: Int, b: Int, c: Int) =
    if (a <= b && a <= c) {
        a
    } else if (b <= a && b <= c) {
        b
    } else {
        c
    }
