package co.lorratix.app.shared.features.messages.presentation.search
