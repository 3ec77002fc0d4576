package api

/** The API entry that the app's component injects (AppComponent.inject); it has no members of its own yet. */
class ApiManager
