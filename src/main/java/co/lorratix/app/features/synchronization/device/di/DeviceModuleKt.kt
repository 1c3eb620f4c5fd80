package co.lorratix.app.features.synchronization.device.di
