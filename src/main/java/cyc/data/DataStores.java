/*
 * Holds one shared instance of each data store, each built from its provider when the class is
 * first initialised. Several accessors are aliases: settings() and the videoSettings field return
 * the video store, while authManager() and auth() return the user store, so state written through
 * one name is seen through the other.
 */
package cyc.data;

import cyc.data.datastore.DanDanPlayDataStore;
import cyc.data.datastore.SearchDataStore;
import cyc.data.datastore.UserDataStore;
import cyc.data.datastore.VideoDataStore;

public abstract class DataStores {
    /**
     * Static fields initialise in declaration order on first access to this class, so each
     * provider getter runs once then.
     */
    public static final UserDataStore userStore = new UserDataStore(DataProviders.getUserProvider());

    public static final SearchDataStore searchStore = new SearchDataStore(DataProviders.getSearchProvider());

    public static final DanDanPlayDataStore danDanPlayStore = new DanDanPlayDataStore(DataProviders.getDanDanPlayProvider());

    public static final VideoDataStore videoStore = new VideoDataStore(DataProviders.getVideoProvider());

    /**
     * Same object as videoStore, not a separate settings store.
     */
    public static final VideoDataStore videoSettings = videoStore;


    public static final DanDanPlayDataStore getDanDanPlayStore() {
        return danDanPlayStore;
    }


    public static final SearchDataStore getSearchStore() {
        return searchStore;
    }


    public static final UserDataStore getUserStore() {
        return userStore;
    }


    public static final VideoDataStore getVideoStore() {
        return videoStore;
    }


    public static final VideoDataStore settings() {
        return videoStore;
    }


    public static final UserDataStore authManager() {
        return userStore;
    }


    public static final UserDataStore auth() {
        return userStore;
    }
}
