/*
 * Holds one global MainApplication; getApplication throws if called before setApplication stores
 * it.
 */
package top.calmetra.cycapp

object ApplicationHolder {
    private lateinit var application: MainApplication

    fun getApplication(): MainApplication {
        return application
    }

    fun setApplication(app: MainApplication) {
        application = app
    }
}
