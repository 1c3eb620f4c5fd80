package co.lorratix.app.shared.features.contacts.presentation.show_contact

// No-op selection callback
internal val contactTypeLabelSelectionOnSelected = { label: String ->

}
