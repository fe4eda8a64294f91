package br.org.ralretec.edu.host

import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric (README: "Start the app"). Prints the activity the start ends
 * on and the texts it shows, and writes a PNG of that screen to target/launch/. Not part of the
 * test run: its name matches none of surefire's test patterns.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher : AppTest() {
    @Test
    fun start() {
        val activity = AppHost.start()
        val png = File("target/launch/${activity.javaClass.simpleName}.png").absoluteFile
        AppHost.screenshot(activity, png)
        println("== screen: ${activity.javaClass.name}")
        AppHost.texts(activity).forEach { println("   text: $it") }
        println("== picture: $png")
    }
}
