/*
 * Registers eight route classes with the navigation3 entry provider. Each gets a key function that
 * keys the entry by the route's string, and a lambda that builds its screen through ScreenFactory.
 * Only the five Home routes carry metadata, merged with + from a fade-in forward transition, a
 * fade-out pop transition and tabMetadata. The other three routes pass no metadata.
 */
package app.navigation.graph

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.ui.NavDisplay
import cyc.core.ui.navigation.tabMetadata
import cyc.data.navigation.Route

/**
 * 应用导航图
 */
fun EntryProviderScope<NavKey>.registerEntries() {
    addEntryProvider(
        Route.Home.Main::class,
        MainKeyFn,
        NavDisplay.transitionSpec(MainFadeInSpec) +
            NavDisplay.popTransitionSpec(MainFadeOutSpec) +
            tabMetadata(Route.Home.Main)
    ) {
        ScreenFactory.main()
    }

    // tabMetadata here gets a fresh Route.Home.Discover() built with its defaults, while the
    // content lambda below forwards the route actually on the back stack to the screen.
    addEntryProvider(
        Route.Home.Discover::class,
        DiscoverKeyFn,
        NavDisplay.transitionSpec(DiscoverFadeInSpec) +
            NavDisplay.popTransitionSpec(DiscoverFadeOutSpec) +
            tabMetadata(Route.Home.Discover())
    ) {
        ScreenFactory.discover(it)
    }

    addEntryProvider(
        Route.Home.Rank::class,
        RankKeyFn,
        NavDisplay.transitionSpec(RankFadeInSpec) +
            NavDisplay.popTransitionSpec(RankFadeOutSpec) +
            tabMetadata(Route.Home.Rank)
    ) {
        ScreenFactory.rank()
    }

    addEntryProvider(
        Route.Home.Weekly::class,
        WeeklyKeyFn,
        NavDisplay.transitionSpec(WeeklyFadeInSpec) +
            NavDisplay.popTransitionSpec(WeeklyFadeOutSpec) +
            tabMetadata(Route.Home.Weekly)
    ) {
        ScreenFactory.weekly()
    }

    addEntryProvider(
        Route.Home.Profile::class,
        ProfileKeyFn,
        NavDisplay.transitionSpec(ProfileFadeInSpec) +
            NavDisplay.popTransitionSpec(ProfileFadeOutSpec) +
            tabMetadata(Route.Home.Profile)
    ) {
        ScreenFactory.profile()
    }
    addEntryProvider(
        Route.SeasonalAnime::class,
        SeasonalAnimeKeyFn
    ) {
        // SeasonalAnime and SponsorPayment hand their route object to the factory so the screen
        // receives it, while ProfileEdit ignores it, as Main, Rank, Weekly and Profile do.
        ScreenFactory.seasonalAnime(it)
    }

    addEntryProvider(
        Route.ProfileEdit::class,
        ProfileEditKeyFn
    ) {
        ScreenFactory.profileEdit()
    }

    addEntryProvider(
        Route.SponsorPayment::class,
        SponsorPaymentKeyFn
    ) {
        ScreenFactory.sponsorPayment(it)
    }
}
