package app.certificate.ui

/** The certificate screens' view, as the certificate callbacks in this package name it. */
typealias CertificateView = certificate.CertificateView
