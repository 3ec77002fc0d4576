package api

/** The API entry that the app's component injects (AppComponent.inject3); it has no members of its own yet. */
class ApiManager
