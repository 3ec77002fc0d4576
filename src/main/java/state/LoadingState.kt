package state

/** Whether a screen model is waiting for its data or has it. */
enum class LoadingState {
    LOADING, LOADED
}
