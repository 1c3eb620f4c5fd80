/*
 * Defines preview data for the contacts overview: a fixed list of ContactDetailWrapper values
 * built through a private helper of the same name. The helper takes a CONTACT_ID and an optional
 * uri, and when uri is null it builds the uri text from the ID. Every entry here passes null, so
 * all uris come from IDs. The helper also always passes null as the fourth constructor argument,
 * so whatever that argument sets is null in every preview entry. The list is a plain top-level
 * val, created once when the file's class is first loaded and then shared by every reader.
 */
package co.lorratix.app.shared.features.contacts.presentation.contacts_overview

import co.lorratix.app.shared.features.contacts.presentation.common.ContactDetailWrapper

/**
 * Sixty-eight entries. The first six cover names with different first letters, one name made only
 * of digits, and one with a null displayName. Note that its CONTACT_ID is the four-letter string
 * "null", not a null value. After those come sixty-two numbered entries. Their IDs are the even
 * numbers 0 to 122, and each displayName is its ID plus one (ID "40" has name "41"), so no ID
 * repeats anywhere in the list. Every entry has hasMobilePhoneNumber = true, so
 * filterForHasMobilePhoneNumber keeps all of them. Every uri is null, so each wrapper's uri is
 * made from its CONTACT_ID and clicking it sends ClickedContact("androidContactId=<CONTACT_ID>").
 */
private fun ContactDetailWrapper(
    CONTACT_ID: String,
    displayName: String?,
    formattedPhone: String,
    uri: String?,
    hasMobilePhoneNumber: Boolean
) = ContactDetailWrapper(uri ?: "androidContactId=$CONTACT_ID", displayName, formattedPhone, null, hasMobilePhoneNumber)

/**
 * Entries keep the order they are written in, since listOf does no sorting: the six named entries
 * come first, then the numbered ones in rising numeric order. That numeric order is not text
 * order. Compared as strings, "100" comes before "12", so any code that sorts these displayNames
 * as text will reorder the tail. All numbered entries share the phone text "+49 XXXX XXXX", so
 * only their ID-based uri and displayName tell them apart. The "1234" entry uses the same text for
 * its ID and its name, and the "null" entry's phone text contains the word null.
 */
val previewContacts = listOf(
    ContactDetailWrapper(
        CONTACT_ID = "a1",
        displayName = "Ada Sample",
        formattedPhone = "+36 20 000 0001",
        uri = null,
        hasMobilePhoneNumber = true
    ),
    ContactDetailWrapper(
        CONTACT_ID = "a2",
        displayName = "Alma Testperson",
        formattedPhone = "+36 20 000 0002",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "b1",
        displayName = "Bert Example",
        formattedPhone = "+1 212 555 0505",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "c1",
        displayName = "Clara Müller",
        formattedPhone = "+49 000 0000 001",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
    CONTACT_ID = "1234",
    displayName = "1234",
    formattedPhone = "+49 1234 1234",
    uri = null,
    hasMobilePhoneNumber = true
    ),
    ContactDetailWrapper(
        CONTACT_ID = "null",
        displayName = null,
        formattedPhone = "+49 null 0000",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "0",
        displayName = "1",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "2",
        displayName = "3",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "4",
        displayName = "5",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "6",
        displayName = "7",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "8",
        displayName = "9",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "10",
        displayName = "11",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "12",
        displayName = "13",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "14",
        displayName = "15",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "16",
        displayName = "17",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "18",
        displayName = "19",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "20",
        displayName = "21",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "22",
        displayName = "23",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "24",
        displayName = "25",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "26",
        displayName = "27",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "28",
        displayName = "29",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "30",
        displayName = "31",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "32",
        displayName = "33",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "34",
        displayName = "35",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "36",
        displayName = "37",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "38",
        displayName = "39",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "40",
        displayName = "41",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "42",
        displayName = "43",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "44",
        displayName = "45",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "46",
        displayName = "47",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "48",
        displayName = "49",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "50",
        displayName = "51",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "52",
        displayName = "53",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "54",
        displayName = "55",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "56",
        displayName = "57",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "58",
        displayName = "59",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "60",
        displayName = "61",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "62",
        displayName = "63",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "64",
        displayName = "65",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "66",
        displayName = "67",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "68",
        displayName = "69",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "70",
        displayName = "71",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "72",
        displayName = "73",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "74",
        displayName = "75",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
    ),
    ContactDetailWrapper(
        CONTACT_ID = "76",
        displayName = "77",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "78",
        displayName = "79",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "80",
        displayName = "81",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "82",
        displayName = "83",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "84",
        displayName = "85",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "86",
        displayName = "87",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "88",
        displayName = "89",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "90",
        displayName = "91",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "92",
        displayName = "93",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "94",
        displayName = "95",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "96",
        displayName = "97",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "98",
        displayName = "99",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "100",
        displayName = "101",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "102",
        displayName = "103",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "104",
        displayName = "105",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "106",
        displayName = "107",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "108",
        displayName = "109",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "110",
        displayName = "111",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "112",
        displayName = "113",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "114",
        displayName = "115",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "116",
        displayName = "117",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "118",
        displayName = "119",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "120",
        displayName = "121",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        ),
    ContactDetailWrapper(
        CONTACT_ID = "122",
        displayName = "123",
        formattedPhone = "+49 XXXX XXXX",
        uri = null,
        hasMobilePhoneNumber = true
        )
)
