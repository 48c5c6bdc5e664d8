/*
 * Stand-in for the native library that CategoriesActivity loads under its hidden name. It holds
 * the sport button's two handlers, which do nothing, and AN and gan, which answer the package
 * name that the main screen stored.
 */
#include <jni.h>

static jstring package_name(JNIEnv *env, jclass activity) {
    jfieldID field = (*env)->GetStaticFieldID(env, activity, "packageName", "Ljava/lang/String;");
    return (jstring) (*env)->GetStaticObjectField(env, activity, field);
}

JNIEXPORT jstring JNICALL Java_com_synolix_evotv_CategoriesActivity_AN(JNIEnv *env, jclass activity) {
    return package_name(env, activity);
}

JNIEXPORT jstring JNICALL Java_com_synolix_evotv_CategoriesActivity_gan(JNIEnv *env, jclass activity) {
    return package_name(env, activity);
}

/* The sport button's click handler: CategoriesActivity$32.onClick(View) */
JNIEXPORT void JNICALL Java_com_synolix_evotv_CategoriesActivity_0002432_onClick(JNIEnv *env, jobject listener, jobject view) {
}

/* The sport button's focus handler: CategoriesActivity$33.onFocusChange(View, boolean) */
JNIEXPORT void JNICALL Java_com_synolix_evotv_CategoriesActivity_0002433_onFocusChange(JNIEnv *env, jobject listener, jobject view,
                                                                                         jboolean hasFocus) {
}
