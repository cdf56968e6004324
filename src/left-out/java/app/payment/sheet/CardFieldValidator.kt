// LEFT OUT OF THE BUILD (this tree is not compiled).
// Moved whole from src/main/java/app/payment/sheet/CardFieldValidator.kt:
// a renamed copy of the payment SDK's (com.beldedor.android.sdk) card form validators. It calls the
// SDK's card utilities (parseExpiry, isValidLuhnNumber, getNetwork, CreditCardNetwork), internals
// of an SDK that no registry here serves; the SDK's stand-in (stubs/sdk) holds only what the app
// calls.
package app.payment.sheet

import com.beldedor.android.sdk.util.CreditCardNetwork
import com.beldedor.android.sdk.util.getNetwork
import com.beldedor.android.sdk.util.isValidLuhnNumber
import com.beldedor.android.sdk.util.parseExpiry

// Card field validators; each returns true when the value is invalid
val CARD_NAME_EMPTY: (String?) -> Boolean = { it.isNullOrBlank() }
val CARD_NUMBER_EMPTY: (String?) -> Boolean = { it.isNullOrBlank() }
/**
 * An expiry that cannot be parsed counts as invalid.
 */
val EXPIRY_INVALID: (String?) -> Boolean = { parseExpiry(it.orEmpty())?.isInvalid() ?: true }
/**
 * An unparseable expiry is not reported as expired; EXPIRY_INVALID reports it instead.
 */
val EXPIRY_EXPIRED: (String?) -> Boolean = { parseExpiry(it.orEmpty())?.expired() ?: false }
val CVV_EMPTY: (String?) -> Boolean = { it.isNullOrBlank() }
val CARD_HOLDER_EMPTY: (String?) -> Boolean = { it.isNullOrBlank() }
/**
 * Null is checked as an empty string.
 */
val LUHN_INVALID: (String?) -> Boolean = { !it.orEmpty().isValidLuhnNumber() }
val NETWORK_UNKNOWN: (String?) -> Boolean = { it.orEmpty().getNetwork() == CreditCardNetwork.Unknown }
