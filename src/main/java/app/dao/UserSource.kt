package app.dao

import br.org.ralretec.edu.data.model.File
import br.org.ralretec.edu.data.model.User

interface UserSource {
    suspend fun saveSession(username: String, sessionId: String)
    /**
     * Takes no key; callers get the one stored user, or null.
     */
    suspend fun getUser(): User?
    suspend fun saveToken(username: String, token: String)
    suspend fun clearUser()
    suspend fun saveCredentials(username: String, password: String)
    suspend fun saveFile(file: File)
    suspend fun saveUser(user: User)
}
