/*
 * Starts the SCE service on a background coroutine and guards it with a process-wide flag. The
 * coroutine derives a device uid from android_id and builds a query-string config with the service
 * port and version. It then loads the native "sce" library, attaches an agent and initializes the
 * manager. The initialized flag is set only when that block finishes, so the early return skips
 * only calls that come after a completed run.
 */
package com.tools.good.tv.browser.core

import android.app.Application
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.dsj.scloud.SceAgent
import app.util.DeviceIdUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import sce.SceManager

class CoreSdk {
    companion object {
        /**
         * Lets Java code read and write the flag as a plain static field.
         */
        @JvmField
        var initialized = false
        /**
         * This must be assigned before initSce runs. The coroutine reads it when looking up
         * android_id, and an unassigned value throws UninitializedPropertyAccessException.
         */
        lateinit var application: Application
        fun initSce() {
            if (initialized) {
                return
            }
            GlobalScope.launch(Dispatchers.Default) {
                var uid = ""
                try{
                    var id = uid
                    if(TextUtils.isEmpty(id)) {
                        // "123a" is the initial value until android_id has been read
                        if (DeviceIdUtils.androidId == "123a") {
                            try {
                                // The value is stored only when it is non-empty, so the initial
                                // value stays if android_id is missing. Any exception from the
                                // lookup is ignored.
                                if (!TextUtils.isEmpty(Settings.Secure.getString(application.contentResolver, "android_id"))) {
                                    DeviceIdUtils.androidId = Settings.Secure.getString(application.contentResolver, "android_id")
                                }
                            } catch (e : Exception) {
                            }
                        }
                        id = DeviceIdUtils.androidId
                    }
                    // If no id is available, uid stays empty and the config carries "uuid=&".
                    uid = if(!TextUtils.isEmpty(id)) DeviceIdUtils.getDeviceId(id) else id
                } catch (e : Exception) {
                }
                // The fields are key=value pairs joined by "&". The hwtype, vendor and brand
                // fields are sent empty.
                val config = "app_id=YOUR_SCE_APP_ID&"+
                        "uuid="+uid+"&"+
                        "port="+SceManager.getInstance().getServicePort()+"&"+
                        "ostype=android&"+
                        "os_version="+SceManager.getInstance().getServiceVersion()+"&"+
                        "hwtype=&"+
                        "vendor=&"+
                        "brand=&"+
                        "app_channel=default";
                System.loadLibrary("sce")
                SceManager.getInstance().setSceAgent(SceAgent())
                SceManager.getInstance().initSce(config)
                Log.v("sec","init success")
                // This runs last, so an exception from loadLibrary or initSce leaves the flag
                // false.
                initialized = true
            }
        }
    }
}
