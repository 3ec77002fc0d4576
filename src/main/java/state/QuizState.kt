package state

/** What the quiz screen shows: no quiz, the current page, or the end. */
interface QuizState
