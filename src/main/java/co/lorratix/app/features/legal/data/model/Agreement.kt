/*
 * Room row recording one decision on the terms and the privacy policy; both flags default to
 * false.
 */
package co.lorratix.app.features.legal.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "agreements")
class Agreement(
    @PrimaryKey(autoGenerate = true) val timestamp: Long = -1,
    val agreedTermsAndConditions: Boolean = false,
    val agreedPrivacyPolicy: Boolean = false
)
