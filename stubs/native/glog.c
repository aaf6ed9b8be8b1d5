/*
 * Host JNI stand-in for the native library "glog" that ComposeInitializer loads at start
 * (System.loadLibrary("glog")). The code calls no function of it: loading it is all it does.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm; (void) reserved;
    return JNI_VERSION_1_6;
}
