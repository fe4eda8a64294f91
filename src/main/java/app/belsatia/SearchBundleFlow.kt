/*
 * Adapts a flow of BundleWithRelations lists into a flow of DABundle lists by wrapping the
 * downstream collector. Each upstream list is converted element by element and forwarded as one
 * list.
 */
package app.belsatia

import br.org.ralretec.edu.data.model.digital_activity.BundleWithRelations
import br.org.ralretec.edu.data.model.digital_activity.DABundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchBundleFlow(private val flow: Flow<List<BundleWithRelations>>) : Flow<List<DABundle>> {

    override suspend fun collect(collector: FlowCollector<List<DABundle>>) {
        flow.collect(SearchBundleCollector(collector))
    }

    class SearchBundleCollector(private val collector: FlowCollector<List<DABundle>>) :
        FlowCollector<List<BundleWithRelations>> {
        override suspend fun emit(value: List<BundleWithRelations>) {
            // If map() returns null for any element, !! throws and ends the collection.
            val map = value.map { bundleWithRelations -> 
                bundleWithRelations.map()!!
            }
            collector.emit(map)
        }
    }

}
