/*
 * Turns a flow into a Resource stream: Loading is emitted first, then a Success for each upstream
 * value. If collection throws, one final Error carrying the exception is emitted.
 */
package app.billing.model

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ToResourceSuspend<T>(private val thisToResource: Flow<T>) {

    suspend fun collectInto(collector: FlowCollector<Resource<T>>) {
        collector.emit(Resource.Loading())
        try {
            ToResourceMappedFlow(thisToResource).collect(collector)
        } catch (e: Exception) {
            // Exceptions thrown by downstream emits are caught here as well.
            collector.emit(Resource.Error(e))
        }
    }

    private class ToResourceMappedFlow<T>(private val upstream: Flow<T>) : Flow<Resource<T>> {
        override suspend fun collect(collector: FlowCollector<Resource<T>>) {
            upstream.collect(ToResourceMappedCollector(collector))
        }

        private class ToResourceMappedCollector<T>(private val collector: FlowCollector<Resource<T>>) :
            FlowCollector<T> {
            override suspend fun emit(value: T) = collector.emit(Resource.Success(value))
        }
    }
}
