package co.lorratix.app.features.synchronization.session.documents.commands
