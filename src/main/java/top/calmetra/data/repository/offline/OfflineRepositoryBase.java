/*
 * Abstract class with no members; subclasses inherit only the interface it implements.
 */
package top.calmetra.data.repository.offline;

import kotlinx.coroutines.flow.e;

public abstract class OfflineRepositoryBase implements e {
}
