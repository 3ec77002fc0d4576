package statuses

/** State of an app action: a running job, its end, or a message to show. */
enum class Status {
    RUNNING, SUCCESS, FAILED, CANCELED, MESSAGE
}
