package app.billing

import f.q.v

suspend fun v<String?>.ActualDeviceNameCoroutine() {
    a(null)
}
