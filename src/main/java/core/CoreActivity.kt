package core

import androidx.appcompat.app.AppCompatActivity

/** The root of the app's activities. */
abstract class CoreActivity : AppCompatActivity()
