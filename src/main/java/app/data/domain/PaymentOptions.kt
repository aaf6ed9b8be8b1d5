package app.data.domain

/** The sponsor plans offered in app/config's pay section. */
data class PaymentOptions(val plans: List<SponsorPlan>)
