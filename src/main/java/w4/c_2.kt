package w4

/** The tasks of the on-device event model. */
enum class c_2 { MTML_APP_EVENT_PREDICTION }
