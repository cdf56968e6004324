package main

/** The home screen (MainActivity) as its presenter sees it. */
interface MainView
