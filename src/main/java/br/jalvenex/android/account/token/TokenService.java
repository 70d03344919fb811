/*
 * Returns a token value for a subscription by handing the call straight to TokenRepository,
 * synchronously and with no caching in this class.
 */
package br.jalvenex.android.account.token;

import br.jalvenex.android.account.token.repository.TokenRepository;

public class TokenService {
    private final TokenRepository tokenRepository;

    public TokenService(TokenRepository tokenRepository) {
        this.tokenRepository = tokenRepository;
    }

    public String getTokenValue(String subscription) {
        return tokenRepository.getValue(subscription);
    }
}
