package co.lorratix.app.features.synchronization.utils
