/*
 * Holds one device record with a required numeric id; all other fields are nullable and have no
 * defaults.
 */
package io.video.app.data.model

data class Device(val id: Int, val identification: String?, val ip: String?, val ua: String?, val version: Int?, val inviter: String?, val invitationCode: String?, val invitedCount: Int?, val createTime: String?, val lastTime: String?, val playAdTime: String?, val ordinaryAdTime: String?, val updateTime: String?, val status: Int?)
