/*
 * Stand-in for the SCE SDK's native library (libsce.so), which CoreSdk.initSce loads with
 * System.loadLibrary("sce") before it starts the SDK. It only lets the load succeed; the SDK's
 * calls go to the Java stand-ins in stubs/sce and stubs/com/dsj/scloud. build/sce.sh builds it.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
