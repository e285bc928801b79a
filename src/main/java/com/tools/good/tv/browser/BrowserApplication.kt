package com.tools.good.tv.browser

import android.app.Application
import app.App

/** The app's Application: sets up what the screens and utilities expect at run time. */
class BrowserApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        App.init(this)
    }
}
