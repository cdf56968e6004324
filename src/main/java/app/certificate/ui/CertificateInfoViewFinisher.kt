/*
 * Completion callback for certificate requests that tells the CertificateView which outcome
 * happened and returns Unit.
 */
package app.certificate.ui

import app.functions.ZeroArgFunction

class CertificateInfoViewFinisher(
    private val presenter: CertificateInfoPresenter,
    private val action: Int
) : ZeroArgFunction {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                // certificateId is read when the request completes: null reports a creation, any
                // id an update, and any action other than 0 reports a deletion.
                if (presenter.certificateId == null)
                    (presenter.view as CertificateView?)?.onCertificateCreated()
                else
                    (presenter.view as CertificateView?)?.onCertificateUpdated()
            }
            else -> {
                (presenter.view as CertificateView?)?.onCertificateDeleted()
            }
        }
        return Unit
    }
}
