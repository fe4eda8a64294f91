/*
 * Turns a flow of bundle-with-relations lists into a flow of bundle lists by calling map() on each
 * element of every upstream list.
 */
package app.belsatia

import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class BundleMappingFlow(
    private val upstream: Flow<List<BundleWithRelations>>
) : Flow<List<DABundle>> {
    /**
     * Each map() result is asserted non-null, so a null result throws and ends collection.
     */
    override suspend fun collect(collector: FlowCollector<List<DABundle>>) =
        upstream.collect { bundles -> collector.emit(bundles.map { it.map()!! }) }
}
