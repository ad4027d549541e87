package unnamed

class AppContext
