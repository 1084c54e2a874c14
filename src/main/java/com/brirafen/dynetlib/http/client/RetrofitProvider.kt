/*
 * Assembles a Retrofit instance around a newly configured OkHttpClient: createRetrofit asks
 * createClientBuilder for timeouts, interceptors, optional TLS setup and an optional disk cache,
 * then adds converters and, for non-coroutine use, the RxJava2 call adapter. The trust manager and
 * hostname verifier are shared singleton state, used only when AppConfig.debugEnabled is set. Each
 * call creates a separate client, so connection pools and caches are not shared between Retrofit
 * instances.
 */
package com.brirafen.dynetlib.http.client

import android.os.Environment
import com.brirafen.dynetlib.http.config.AppConfig
import com.brirafen.dynetlib.http.convert.StringConverterFactory
import com.brirafen.dynetlib.http.interceptor.MonitorInterceptor
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.ByteArrayInputStream
import java.io.File
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 提供Retrofit实例的单例
 */
object RetrofitProvider {
    /**
     * 创建Retrofit实例
     * @param baseUrl 网络请求URL前缀
     * @param timeoutMills 超时时间(毫秒)
     * @param list 网络请求拦截器
     * @param isCoroutines 是否是协程使用
     */
    fun createRetrofit(
        baseUrl: String,
        timeoutMills: Long,
        list: List<Interceptor>,
        isCoroutines: Boolean
    ): Retrofit {

        // The builder is fully configured before build(), since the built client cannot be changed
        // afterwards.
        val clientBuilder: OkHttpClient.Builder = createClientBuilder(timeoutMills, list)
        //构建OkHttpClient对象
        val client: OkHttpClient = clientBuilder.build()
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(StringConverterFactory.instance)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
        // When isCoroutines is true no call adapter is added, so service methods returning
        // Observable cannot be adapted.
        if (!isCoroutines) {
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }
        return retrofitBuilder.build()
    }

    /**
     * HTTPS在线网络验证
     */
    private val trustManager: X509TrustManager = object : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkServerTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
            //读取证书
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val inputStream = ByteArrayInputStream(AppConfig.appToken.toByteArray(Charsets.UTF_8))

            val ca = certificateFactory.generateCertificate(inputStream) as X509Certificate

            //开始验证证书
            for (cert in chain) {
                cert.checkValidity() //检查证书是否在有效期内
                try {
                    cert.verify(ca.publicKey) //使用我们获取的证书来校验服务器返回的证书
                } catch (e: Exception) {
                    throw SecurityException("证书错误！") //校验失败
                }
            }
        }

        @Throws(CertificateException::class)
        override fun checkClientTrusted(
            chain: Array<X509Certificate>,
            authType: String
        ) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    /**
     * 创建 OkHttpClient.Builder
     * @param timeoutMills 超时时间(毫秒)
     * @param interceptors 拦截器
     */
    private fun createClientBuilder(
        timeoutMills: Long, interceptors: List<Interceptor?>?
    ): OkHttpClient.Builder {

        val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

        //设置连接参数及超时时间
        clientBuilder.retryOnConnectionFailure(false)
        // One value is used for the connect, read and write timeouts, each applied separately; for
        // example, 10000 allows up to 10 s per phase rather than 10 s overall.
        clientBuilder.connectTimeout(timeoutMills, TimeUnit.MILLISECONDS)
        clientBuilder.readTimeout(
            timeoutMills,
            TimeUnit.MILLISECONDS
        )
        clientBuilder.writeTimeout(timeoutMills, TimeUnit.MILLISECONDS)

        //添加拦截器
        clientBuilder.addInterceptor(MonitorInterceptor()) // 监控拦截器,用于收集接口的监控数据
        // MonitorInterceptor is added first, so its timing covers the caller's interceptors as
        // well as the network call, and they receive the request with its added headers; null
        // entries in the list are skipped.
        interceptors?.forEach { interceptor ->
            interceptor?.let {
                clientBuilder.addInterceptor(interceptor)
            }
        }

        // 设置https请求, 使用自定义证书校验
        if (AppConfig.debugEnabled) {
            var sslSocketFactory: SSLSocketFactory? = null
            try {
                val sslContext: SSLContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf(trustManager), SecureRandom())
                sslSocketFactory = sslContext.getSocketFactory()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyManagementException) {
                e.printStackTrace()
            }
            //不校验主机名
            val allowAllHostnameVerifier = AllowAllHostnameVerifier
            // If SSLContext setup throws, the factory stays null and the client keeps its default
            // TLS settings.
            if (sslSocketFactory != null) {
                //设置主机名验证器
                clientBuilder.hostnameVerifier(allowAllHostnameVerifier)
                //设置SocketFactory
                clientBuilder.sslSocketFactory(sslSocketFactory, trustManager)
            }
        }

        // 设置网络缓存
        if (AppConfig.testEnabled) {
            //设置缓存路径，和缓存大小
            val cacheDir: File = File(System.getProperty("java.io.tmpdir"), "cache")
            // The cache limit is 1024 * 1024 * 100 = 104,857,600 bytes (100 MiB), in a cache
            // folder under java.io.tmpdir, and it is set only when AppConfig.testEnabled is true.
            clientBuilder.cache(Cache(cacheDir, (1024 * 1024 * 100).toLong()))
        }
        return clientBuilder
    }

    private object AllowAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            return true
        }
    }
}
