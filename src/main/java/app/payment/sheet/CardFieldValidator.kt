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
