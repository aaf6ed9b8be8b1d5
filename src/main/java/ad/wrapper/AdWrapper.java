/*
 * Forwards destroy to the wrapped AdDestroyable; when that reference is null, destroy does
 * nothing.
 */
package ad.wrapper;

import ad.reward.AdDestroyable;

public class AdWrapper implements AdDestroyable {
    public AdDestroyable wrapped;

    public AdWrapper(AdDestroyable adDestroyable) {
        this.wrapped = adDestroyable;
    }

    @Override
    public void destroy() {
        if (this.wrapped != null) {
            this.wrapped.destroy();
        }
    }
}
