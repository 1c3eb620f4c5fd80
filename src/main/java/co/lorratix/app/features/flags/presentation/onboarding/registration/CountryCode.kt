/*
 * Holds one country's code, name and dial code in two display forms, and is Parcelable so it can
 * travel in a Bundle. writeToParcel and the Parcel constructor share one field order, and the
 * companion both rebuilds instances from parcels and loads the full list from a bundled CSV asset.
 */
package co.lorratix.app.features.flags.presentation.onboarding.registration

import android.app.Application
import android.os.Parcel
import android.os.Parcelable

data class CountryCode(
    val code: String,
    val label: String,
    val dialCode: String,
    val dialCodeLabel: String,
) : Parcelable {

    /**
     * The read order must match writeToParcel, and a null string fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeString(dialCode)
        parcel.writeString(dialCodeLabel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryCode> {
        override fun createFromParcel(parcel: Parcel): CountryCode {
            return CountryCode(parcel)
        }

        override fun newArray(size: Int): Array<CountryCode?> {
            return arrayOfNulls(size)
        }

        fun loadCountryCodesFromCSV(
            application: Application
        ): List<CountryCode> {
            val countries = mutableListOf<CountryCode>()

            // useLines closes the asset stream once the lines are consumed. A line with fewer than
            // three semicolon-separated fields throws IndexOutOfBoundsException.
            application.applicationContext.assets.open("dialing_codes.csv").bufferedReader().useLines { lines ->
                lines.forEach { line ->
                    val countryAndCodes = line.split(";")
                    countries.add(
                        CountryCode(
                            code = countryAndCodes[2].split("/").first().trim(),
                            label = countryAndCodes[0],
                            dialCode = "00${countryAndCodes[1]}",
                            dialCodeLabel = "+${countryAndCodes[1]}"
                        )
                    )
                }
            }
            return countries
        }
    }
}
