package co.lorratix.app.shared.features.messages.domain.use_case.inputs
