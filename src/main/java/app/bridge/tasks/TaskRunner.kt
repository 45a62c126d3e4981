/*
 * Runs one of twelve branches, chosen by id, inside a single Runnable: id values 0 through 10 each
 * have a branch, and any other id takes the fallback branch. Each branch casts the four captured
 * constructor arguments to the types it expects and then works only with them. The branches
 * forward a request to a dispatcher, run event prediction from a view's JSON and button text,
 * schedule an event on a named transport backend, and build and send an aggregation query over a
 * gRPC server-streaming call. Others read app options, run a named or aggregate query and report
 * to a callback, and forward WebView client events over a message channel. Branches share no state
 * beyond their own arguments, so a caller must pass argument types that match id, or run() throws
 * ClassCastException.
 */
package app.bridge.tasks

import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.google.firebase.firestore.FirebaseFirestore
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.grpc.MethodDescriptor
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects

/**
 * Runs one of several bundled callbacks, chosen by [id], on up to four captured arguments.
 */
class TaskRunner(
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val id: Int
) : Runnable {

    /**
     * The suppression covers the cast to a function type in case 2 and the List casts in cases 3
     * and 7; with type erasure, these casts check only the outer type and never the element types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // A negative id, or any id above 10, falls to the else branch, which treats the arguments
        // as a WebView request error.
        when (id) {
            0 -> {
                val holder = firstArg as RequestHolder
                val dispatcher = secondArg as Dispatcher
                val result = thirdArg as ResultHolder
                val callback = fourthArg as Callback
                // Only the request is taken out of its holder; the result holder and callback are
                // passed on unchanged.
                dispatcher.dispatch(holder.request, result, callback)
            }
            1 -> {
                val viewData = firstArg as JSONObject
                val buttonText = secondArg as String
                val listener = thirdArg as z4.f_2
                val pathID = fourthArg as String
                // The body runs only when g5.a_2.b returns false for z4.f_2's class, and an
                // escaping Throwable is handed back to g5.a_2.a with that same class.
                if (!g5.a_2.b(z4.f_2::class.java)) {
                    try {
                        // The inner catch swallows every Exception, so only Throwables that are
                        // not Exceptions, such as Errors, reach the outer handler.
                        try {
                            // The string is lowercased with the default locale, and the same value
                            // goes into both the dense and the text feature builders.
                            val appName = (b5.q0_2.m(m4.y_2.a()) as String).lowercase(Locale.getDefault())
                            val denseFeature = z4.a_2.a(appName, viewData)
                            val textFeature = z4.a_2.c(buttonText, listener.z, appName)
                            if (denseFeature != null) {
                                val predictions = w4.e_2.f(
                                    w4.c_2.MTML_APP_EVENT_PREDICTION, arrayOf(denseFeature), arrayOf(textFeature)
                                )
                                if (predictions != null) {
                                    // Only the first prediction is used; an empty array would
                                    // throw ArrayIndexOutOfBoundsException, which the inner catch
                                    // swallows.
                                    val predictedEvent = predictions[0]
                                    // Every non-null prediction is recorded under pathID,
                                    // including "other", but only a prediction other than "other"
                                    // goes on with the button text and dense feature.
                                    z4.b_2.a(pathID, predictedEvent)
                                    if (predictedEvent != "other") {
                                        n4.l_2.A(predictedEvent, buttonText, denseFeature)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (t: Throwable) {
                        g5.a_2.a(z4.f_2::class.java, t)
                    }
                }
            }
            2 -> {
                val scheduler = firstArg as v5.b_2
                val eventRequest = secondArg as r5.i_2
                val callback = thirdArg as (Exception?) -> Unit
                val event = fourthArg as r5.h_2
                val logger = v5.b_2.f
                try {
                    // The backend is looked up by the name held in eventRequest.a; that same name
                    // appears in the warning when the lookup fails.
                    val backend = scheduler.c.a(eventRequest.a)
                    // An unregistered backend name is logged and passed to the callback; nothing is scheduled and run()
                    // returns normally.
                    if (backend == null) {
                        val message = String.format("Transport backend '%s' is not registered", eventRequest.a)
                        logger.warning(message)
                        callback(IllegalArgumentException(message))
                    } else {
                        // The event passes through the backend's a() first, and only the returned
                        // value is scheduled, wrapped with the scheduler and request under tag 0.
                        val decoratedEvent = backend.a(event)
                        scheduler.e.f(v5.a_2(scheduler, eventRequest, decoratedEvent, 0))
                        // Success is signalled as soon as scheduler.e.f returns.
                        callback(null)
                    }
                } catch (exc: Exception) {
                    // Scheduling failures are logged and passed to the callback, so the caller is told
                    // the event was dropped.
                    logger.warning("Error scheduling event " + exc.message)
                    // If the callback itself throws at either earlier call, this catch calls it a
                    // second time with that exception.
                    callback(exc)
                }
            }
            3 -> {
                val client = firstArg as r8.u_2
                val query = secondArg as r8.c0_2
                val aggregates = thirdArg as List<o8.d_2>
                val taskSource = fourthArg as b7.i_2

                val remoteStore = client.i.x
                val task: b7.h_2
                // When remoteStore.h is false, the task fails at once with UNAVAILABLE and no request
                // is sent.
                if (remoteStore.h) {
                    val datastore = remoteStore.d
                    val serializer = datastore.a

                    // query.d is computed lazily under the query's own lock, so concurrent callers
                    // build the target once and later calls reuse the cached value.
                    val target = synchronized(query) {
                        if (query.d == null) {
                            query.d = query.j(query.a)
                        }
                        query.d
                    }

                    // The serialized target supplies both the structured query, through z(), and
                    // the request parent, through y(), used further down.
                    val queryTarget = serializer.j(target)
                    val aliases = HashMap<String, String>()
                    val aggregationBuilder = m9.y0_2.x()
                    val structuredQuery = queryTarget.z()
                    aggregationBuilder.e()
                    m9.y0_2.v(aggregationBuilder.x as m9.y0_2, structuredQuery)
                    val aggregations = ArrayList<m9.w0_2>()
                    val seenAliases = HashSet<String>()
                    // Each distinct alias is sent to the server as aggregate_1, aggregate_2, ...
                    var index = 1
                    // Aggregates are matched on their alias c, and a repeated alias is skipped
                    // without using up an index. For aliases [a, b, a, c], the table becomes
                    // aggregate_1→a, aggregate_2→b, aggregate_3→c, and three entries are sent.
                    for (aggregate in aggregates) {
                        if (seenAliases.contains(aggregate.c)) {
                            continue
                        }
                        val alias = aggregate.c
                        seenAliases.add(alias)
                        val serverAlias = "aggregate_$index"
                        aliases[serverAlias] = alias
                        val aggregationEntry = m9.w0_2.z()
                        // A field reference is built for every aggregate, but only the o8.c_2 and
                        // o8.a_2 branches attach it; the o8.b_2 branch sets an entry with no
                        // field.
                        val fieldReference = m9.k1_2.y()
                        val fieldPath = aggregate.a()
                        fieldReference.e()
                        m9.k1_2.v(fieldReference.x as m9.k1_2, fieldPath)
                        val field = fieldReference.c() as m9.k1_2
                        if (aggregate is o8.b_2) {
                            val count = m9.t0_2.w()
                            aggregationEntry.e()
                            m9.w0_2.v(aggregationEntry.x as m9.w0_2, count)
                        } else if (aggregate is o8.c_2) {
                            val sumBuilder = m9.v0_2.w()
                            sumBuilder.e()
                            m9.v0_2.v(sumBuilder.x as m9.v0_2, field)
                            val sum = sumBuilder.c() as m9.v0_2
                            aggregationEntry.e()
                            m9.w0_2.w(aggregationEntry.x as m9.w0_2, sum)
                        } else {
                            if (aggregate !is o8.a_2) {
                                // Case 3 has no catch, so this RuntimeException escapes run()
                                // before any request is sent and before taskSource is wired to a
                                // task.
                                throw RuntimeException("Unsupported aggregation")
                            }
                            val averageBuilder = m9.r0_2.w()
                            averageBuilder.e()
                            m9.r0_2.v(averageBuilder.x as m9.r0_2, field)
                            val average = averageBuilder.c() as m9.r0_2
                            aggregationEntry.e()
                            m9.w0_2.x(aggregationEntry.x as m9.w0_2, average)
                        }
                        // After the kind-specific part, every entry gets its server alias set and
                        // is built and appended in input order.
                        aggregationEntry.e()
                        m9.w0_2.y(aggregationEntry.x as m9.w0_2, serverAlias)
                        aggregations.add(aggregationEntry.c() as m9.w0_2)
                        index++
                    }
                    aggregationBuilder.e()
                    m9.y0_2.w(aggregationBuilder.x as m9.y0_2, aggregations)
                    val aggregationQuery = aggregationBuilder.c() as m9.y0_2
                    val requestBuilder = m9.o0.y()
                    val parent = queryTarget.y()
                    requestBuilder.e()
                    m9.o0.v(requestBuilder.x as m9.o0, parent)
                    requestBuilder.e()
                    m9.o0.w(requestBuilder.x as m9.o0, aggregationQuery)
                    val channel = datastore.c
                    // The descriptor is built lazily and shared in the static m9.d0_2.c. The
                    // unsynchronized first check skips the lock once the descriptor exists, and
                    // the second check under the class lock keeps two threads from each building
                    // one.
                    var method = m9.d0_2.c
                    if (method == null) {
                        synchronized(m9.d0_2::class.java) {
                            method = m9.d0_2.c
                            if (method == null) {
                                val descriptorBuilder = MethodDescriptor.newBuilder<m9.o0, m9.p0_2>()
                                descriptorBuilder.setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                                // generateFullMethodName joins service and method with a slash,
                                // giving google.firestore.v1.Firestore/RunAggregationQuery.
                                descriptorBuilder.setFullMethodName(
                                    MethodDescriptor.generateFullMethodName("google.firestore.v1.Firestore", "RunAggregationQuery")
                                )
                                descriptorBuilder.setSampledToLocalTracing(true)
                                val defaultRequest = m9.o0.x()
                                // The request and response marshallers are each created from a
                                // default instance of their message type.
                                descriptorBuilder.setRequestMarshaller(zb.b_2(defaultRequest))
                                val defaultResponse = m9.p0_2.w()
                                descriptorBuilder.setResponseMarshaller(zb.b_2(defaultResponse))
                                method = descriptorBuilder.build()
                                m9.d0_2.c = method
                            }
                        }
                    }
                    val request = requestBuilder.c() as m9.o0
                    val responseSource = b7.i_2()
                    // The response comes into responseSource, whose task is then mapped with the
                    // alias table on datastore.b.a.
                    channel.d.a(method).c(channel.a.a, v5.a_2(channel, responseSource, request, 9))
                    task = responseSource.a.f(datastore.b.a, j1.w_2(datastore, 28, aliases))
                } else {
                    task = p4.d_2.q(
                        o8.j0_2("Failed to get result from server.", o8.i0_2.UNAVAILABLE)
                    )
                }
                // Both branches meet here: the server task and the immediately failed UNAVAILABLE
                // task are each passed to two r8.s_2 wrappers around taskSource, once through e()
                // with b7.j_2.a and once through p().
                task.e(b7.j_2.a, r8.s_2(taskSource))
                task.p(r8.s_2(taskSource))
            }
            4 -> {
                val resultWrapper = firstArg as ga.c_2
                val errorCode = secondArg as String?
                val errorMessage = thirdArg as String?
                (resultWrapper.b as ga.c_2).a(errorCode, errorMessage, fourthArg)
            }
            5 -> {
                val plugin = firstArg as eb.c_2
                val options = secondArg as eb.l_2
                val appId = thirdArg as String
                val continuation = fourthArg as b7.i_2

                try {
                    val apiKey = options.a
                    // Only apiKey and applicationId go through n4.o_2.n with a message; the other
                    // five options are read as they are.
                    n4.o_2.n("ApiKey must be set.", apiKey)
                    val applicationId = options.b
                    n4.o_2.n("ApplicationId must be set.", applicationId)
                    val databaseUrl = options.f
                    val messagingSenderId = options.c
                    val projectId = options.d
                    val storageBucket = options.g
                    val trackingId = options.i
                    // The positional order here differs from the order the options are read in
                    // (applicationId before apiKey, trackingId before messagingSenderId), so a
                    // change must keep these positions.
                    val appConfig = x7.j_2(
                        applicationId, apiKey, databaseUrl, trackingId, messagingSenderId, storageBucket, projectId
                    )
                    try {
                        // Looper.prepare throws if the thread already has a Looper; ignoring that
                        // lets this branch run again on the same thread.
                        Looper.prepare()
                    } catch (e: Exception) {
                    }
                    val authDomain = options.e
                    if (authDomain != null) {
                        // An auth domain is stored in the static map keyed by appId only when the
                        // options carry one; a null domain leaves the map untouched.
                        eb.c_2.y.put(appId, authDomain)
                    }
                    val firebaseApp = x7.h_2.j(plugin.w, appConfig, appId)
                    val taskSource = b7.i_2()
                    FlutterFirebasePlugin.cachedThreadPool.execute(t0.e_2(plugin, firebaseApp, taskSource, 23))
                    continuation.b(p4.d_2.c(taskSource.a) as eb.m_2?)
                } catch (exc: Exception) {
                    continuation.a(exc)
                }
            }
            6 -> {
                val app = firstArg as fb.r_2
                val queryName = secondArg as String
                val callback = thirdArg as fb.d0_2
                val queryOptions = fourthArg as fb.y_2
                try {
                    val firebaseFirestore: FirebaseFirestore = fb.g_2.a(app)
                    val namedQuery = p4.d_2.c(
                        firebaseFirestore.k.w(m4.q_2(queryName, 0))
                            .g(i1.w_2(29, firebaseFirestore))
                    ) as o8.b1_2?
                    if (namedQuery == null) {
                        val error = NullPointerException(
                            "Named query has not been found. Please check it has been loaded properly via loadBundle()."
                        )
                        (callback as eb.g_2).b(error)
                    } else {
                        // The snapshot combines the query result, fetched with a source derived
                        // from queryOptions.a, and a value converted from queryOptions.b.
                        val snapshot = p6.f_2.C(
                            p4.d_2.c(namedQuery.c(p6.f_2.w(queryOptions.a))) as o8.d1_2?,
                            p6.f_2.v(queryOptions.b)
                        )
                        (callback as eb.g_2).a(snapshot)
                    }
                } catch (exc: Exception) {
                    // Every exception from the lookup or the snapshot is routed to the callback
                    // through yb.a_2.S.
                    yb.a_2.S(callback, exc)
                }
            }
            7 -> {
                val aggregateQuery = firstArg as o8.f_2
                val aggregateSource = secondArg as fb.k_2
                val aggregateFields = thirdArg as List<fb.i_2>
                val callback = fourthArg as fb.d0_2
                try {
                    // Only SERVER is accepted; any other source throws here, and the catch below
                    // routes that exception to the callback.
                    if (aggregateSource != fb.k_2.SERVER) {
                        throw IllegalArgumentException("Unknown AggregateSource value: $aggregateSource")
                    }
                    val values = p4.d_2.c(aggregateQuery.a()) as o8.g_2
                    val results = ArrayList<fb.j_2>()
                    // One result is produced per requested field, in request order, so a field
                    // requested twice yields two results.
                    for (aggregateField in aggregateFields) {
                        when (aggregateField.a) {
                            fb.l_2.COUNT -> {
                                // A COUNT result carries the count as a double and a null alias.
                                val value = values.a().toDouble()
                                val result = fb.j_2()
                                result.a(fb.l_2.COUNT)
                                result.b = null
                                result.c = value
                                results.add(result)
                            }
                            fb.l_2.SUM -> {
                                val fieldPath = aggregateField.b
                                val sum = values.b(o8.c_2(o8.u_2.a(fieldPath), "sum"))
                                // A missing sum throws NullPointerException here, which fails the
                                // whole call through the catch, not just this field.
                                Objects.requireNonNull(sum)
                                val value = (sum as Number).toDouble()
                                val alias = aggregateField.b
                                val result = fb.j_2()
                                result.a(fb.l_2.SUM)
                                result.b = alias
                                result.c = value
                                results.add(result)
                            }
                            fb.l_2.AVERAGE -> {
                                val fieldPath = aggregateField.b
                                val average = values.c(o8.a_2(o8.u_2.a(fieldPath), "average")) as Number?
                                val value = average?.toDouble()
                                val alias = aggregateField.b
                                val result = fb.j_2()
                                result.a(fb.l_2.AVERAGE)
                                result.b = alias
                                result.c = value
                                results.add(result)
                            }
                        }
                    }
                    (callback as eb.g_2).a(results)
                } catch (exc: Exception) {
                    yb.a_2.S(callback, exc)
                }
            }
            8 -> {
                firstArg as pb.i1_2
                throw NullPointerException()
            }
            9 -> {
                firstArg as pb.i1_2
                throw NullPointerException()
            }
            10 -> {
                val clientHolder = firstArg as pb.k1_2
                val webViewArg = secondArg as WebView
                val requestArg = thirdArg as WebResourceRequest
                val responseArg = fourthArg as WebResourceResponse
                // The holder is passed as the first argument as well as supplying the API,
                // together with a new pb.h1_2 created with 15.
                clientHolder.a.f(clientHolder, webViewArg, requestArg, responseArg, pb.h1_2(15))
            }
            else -> {
                val clientHolder = firstArg as pb.k1_2
                val webViewArg = secondArg as WebView
                val requestArg = thirdArg as WebResourceRequest
                val errorArg = fourthArg as WebResourceError
                val callback = pb.h1_2(10)
                val api = clientHolder.a
                val registrar = api.a
                // When registrar.a is set, the callback fails at once with an ignore-calls-error
                // result, and nothing is sent to Dart.
                if (registrar.a) {
                    val failure = s5.c_2.k("ignore-calls-error", "Calls to Dart are being ignored.", "")
                    callback.c(Result.failure(failure))
                } else {
                    val messenger = registrar.b
                    val codec = registrar.d()
                    // The holder, WebView, request and error are sent as one four-element list on
                    // the onReceivedRequestError channel using the registrar's codec. The reply
                    // goes to a pb.o0 created with the callback, the channel name and 4.
                    h9.v_2(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                        codec,
                        null
                    ).Q(
                        listOf(clientHolder, webViewArg, requestArg, errorArg),
                        pb.o0(
                            callback,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                            4
                        )
                    )
                }
            }
        }
    }
}
