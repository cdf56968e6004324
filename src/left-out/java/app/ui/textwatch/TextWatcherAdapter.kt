// Library-internal branch moved out of app.ui.textwatch.TextWatcherAdapter
// (src/main/java/app/ui/textwatch/TextWatcherAdapter.kt). Not compiled.
// Library: Material Components, TextInputLayout's own edit-text watcher (every kind but 0:
// refreshes the label state, the character counter and the placeholder after each change).
// Why left out: it calls TextInputLayout's obfuscated private/package members (t, n, u and the
// fields W0, J, R), which have no public API. Kind 0 (the app's text callback) stays in the class.
package app.ui.textwatch

import com.google.android.material.textfield.TextInputLayout

// from afterTextChanged, when (kind):
            else -> {
                val layout = target as TextInputLayout
                layout.t(!layout.W0, false)
                if (layout.J) {
                    layout.n(s)
                }
                if (layout.R) {
                    layout.u(s)
                }
            }
