// Stand-in for the app's server (a game's server, which is not rebuilt): an HTTP server on this
// machine that answers each path the app calls with JSON in the app's Response shape
// {"code":200,"msg":"ok","data":...}. The app reaches it through -Dnetconfig.base_url, which
// start() sets. A test may answer a path otherwise with answer(); reset() restores the defaults.
// Only java.* and kotlin.* types cross its API, as it runs outside Robolectric's class loader.
package com.ym.backend

import com.ym.modulecommon.net.NetConfig
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

object Backend {
    class Call(val method: String, val url: String, val headers: Map<String, String>)

    val calls = CopyOnWriteArrayList<Call>()
    private val answers = ConcurrentHashMap<String, String>()
    private val nextUid = AtomicInteger(10000)
    private val server = MockWebServer()
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        server.start()
        System.setProperty(NetConfig.BASE_URL_PROPERTY, server.url("/").toString())
        started = true
    }

    fun answer(path: String, body: String) {
        answers[path] = body
    }

    fun reset() {
        answers.clear()
        calls.clear()
    }

    fun ok(data: String) = """{"code":200,"msg":"ok","data":$data}"""

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        calls.add(Call(request.method!!, url.toString(), request.headers.names().associateWith { request.getHeader(it)!! }))
        val path = url.encodedPath().trimStart('/')
        val body = answers[path] ?: when (path) {
            "app/v1/novel/info" -> ok("""{"help":"http://content.example/server/help.html","h5_url":{"aboutUs":"http://content.example/server/aboutMe.html"},"global_config":{"splash_intreval":5}}""")
            "app/v1/auth/tourist-login", "app/v1/auth/wxLogin", "app/v1/auth/wxLogintest" ->
                ok("""{"uid":"${nextUid.incrementAndGet()}","token":"${UUID.randomUUID()}","sex":"1","age":"20","availCoins":0}""")
            "app/v1/watermelon/info", "app/v1/answer/watchAds" ->
                ok("""{"available":0,"count":0,"special":0,"advNum":0,"nickName":"游客","headImage":"","uid":${nextUid.get()}}""")
            "app/v3/common/award/multiple" -> ok("{}")
            "app/v1/homepage/reporting" -> ok("\"ok\"")
            "app/v1/version" -> ok("""{"versionCode":1,"versionName":"1.0.0","content":"","url":""}""")
            "app/v2/info/getTypeAwardData" -> ok("""{"status":1,"currentNews":{"completeNum":0,"browseNum":3}}""")
            "app/v2/common/award" -> {
                val done = url.queryParameter("type") == "2"
                ok("""{"currentNews":{"status":${if (done) 2 else 1},"countDown":10,"completeNum":${if (done) 1 else 0},"browseNum":3},"nextNews":{"newsUrl":"http://news.example/c"}}""")
            }
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
    }
}
